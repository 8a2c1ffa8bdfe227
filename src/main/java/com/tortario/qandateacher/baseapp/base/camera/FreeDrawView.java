/*
 * Freehand drawing view that turns touch events into strokes, keeps them as undo history, and can
 * merge a source picture with the strokes into one saved image. onTouch appends points to the live
 * stroke and sets finishStroke on up or cancel. The next onDraw draws every HistoryPath and then
 * the live stroke; for a finished stroke it moves the points into history and refreshes the
 * activity's undo and redo buttons. SaveDrawingTask fits the picture into a white bitmap the size
 * of the view in the background, draws the view on top, saves it and finishes the CameraActivity
 * with the resulting Uri.
 */
package com.tortario.qandateacher.baseapp.base.camera;

import app.camera.PaintUtils;
import app.camera.PathCountCallback;

import attrs.Styleables;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.tortario.qandateacher.R;
import com.tortario.qandateacher.camera.presentation.CameraActivity;

import imagedecoder.BitmapLoader;

import app.chat.report.ToastUtilsKt;

import java.util.ArrayList;

import paint.PaintFragment;
import paint.PathCountListener;
import paint.SaveCallback;

public class FreeDrawView extends View implements View.OnTouchListener {
    /**
     * Its PathCountListener fragment gives access to the activity's undo and redo buttons; when it
     * is null, button updates are skipped.
     */
    public PathCountCallback redoUndoListener;
    public Paint paint;
    /**
     * Reused for the live stroke: created once and rewound on each draw.
     */
    public Path path;

    /**
     * Set by onTouch on up or cancel and consumed by the next onDraw, which then commits the
     * points to history.
     */
    public boolean finishStroke = false;

    /**
     * Points of the stroke in progress; replaced with a fresh list once committed.
     */
    public ArrayList<Point> points = new ArrayList<>();
    public ArrayList<HistoryPath> history = new ArrayList<>();
    /**
     * Emptied on every touch event, so anything in it is lost as soon as a new touch starts.
     */
    public ArrayList<HistoryPath> redoHistory = new ArrayList<>();

    /**
     * Kept apart from paintAlpha so that changing the color can reapply the chosen alpha.
     */
    public int paintColor = Color.BLACK;
    public int paintAlpha = 0xff;

    /**
     * onPreExecute reads the view size on the main thread, doInBackground builds the white base
     * bitmap with the fitted picture, and onPostExecute draws the view's strokes on top before
     * saving.
     */
    public final class SaveDrawingTask extends AsyncTask<Bitmap, Void, Void> {
        public DrawingCallback callback;
        public Bitmap bitmap;
        public Canvas canvas;
        public int width;
        public int height;

        /**
         * Takes a SaveCallback, which onPostExecute and onCancelled cast back to read its
         * fragment.
         */
        public SaveDrawingTask(@Nullable final SaveCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            width = getWidth();
            height = getHeight();
        }

        @Override
        public Void doInBackground(Bitmap... params) {
            try {
                // With no bitmap argument, bitmap and canvas stay null.
                if (params.length > 0) {
                    final Bitmap src = params[0];
                    this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    this.canvas = new Canvas(bitmap);
                    this.canvas.drawColor(Color.WHITE);
                    // Fits the source inside the view keeping its aspect ratio. A wider source
                    // spans the full width and is centred vertically; otherwise it spans the full
                    // height and is centred horizontally. For example, a 1000x2000 view (ratio
                    // 0.5) and a 4000x3000 source (ratio 1.33) give newHeight 3000*1000/4000 = 750
                    // and top (2000-750)/2 = 625.
                    double dstRatio = (double)width / height;
                    double srcRatio = (double) src.getWidth() / src.getHeight();
                    if (srcRatio > dstRatio) {
                        int newHeight = (int) ((double) src.getHeight() * getWidth() / src.getWidth());
                        Bitmap scaled = Bitmap.createScaledBitmap(src, getWidth(), newHeight, true);
                        float top = (getHeight() - newHeight) / 2;
                        this.canvas.drawBitmap(scaled, 0, top, null);
                    } else {
                        int newWidth = (int) ((double) src.getWidth() * getHeight() / src.getHeight());
                        Bitmap scaled = Bitmap.createScaledBitmap(src, newWidth, getHeight(), true);
                        float left= (getWidth() - newWidth) / 2;
                        this.canvas.drawBitmap(scaled, left, 0, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the user
                // sees the retry toast.
                cancel(true);
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Drawing the whole view onto the task's canvas runs onDraw, which paints every stroke
            // over the fitted picture.
            FreeDrawView.this.draw(canvas);

            DrawingCallback drawingCallback = this.callback;
            if (drawingCallback != null) {
                Bitmap result = this.bitmap;
                SaveCallback saveCallback = (SaveCallback) drawingCallback;
                // A fragment that is no longer added gets nothing, and a null Uri from saveBitmap
                // ends without a result or a toast.
                if (saveCallback.fragment.isAdded()) {
                    if (result != null) {
                        Uri uri = BitmapLoader.saveBitmap(saveCallback.fragment.requireActivity(), result);
                        if (uri != null) {
                            ((CameraActivity) saveCallback.fragment.requireActivity()).finishWithResult(uri);
                        }
                    } else {
                        ToastUtilsKt.showToastMessage(saveCallback.fragment.requireContext(),
                                saveCallback.fragment.getString(R.string.error_retry));
                    }
                }
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();

            DrawingCallback drawingCallback = this.callback;
            if (drawingCallback != null) {
                SaveCallback saveCallback = (SaveCallback) drawingCallback;
                ToastUtilsKt.showToastMessage(saveCallback.fragment.requireContext(),
                        saveCallback.fragment.getString(R.string.error_retry));
            }
        }
    }


    public FreeDrawView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Render this view through a hardware layer
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // The view is its own touch listener, so onTouch receives every event on it.
        setOnTouchListener(this);
        // Styled attributes are read once into paint and recycled in the finally block, even if
        // initPaint throws.
        final TypedArray styleAttrs = context.getTheme().obtainStyledAttributes(attrs, Styleables.FREE_DRAW_VIEW, 0, 0);
        try {
            initPaint(styleAttrs);

        } finally {
            if (styleAttrs != null) {
                styleAttrs.recycle();
            }
        }
    }

    // attribute indices: 0 = alpha, 1 = color, 2 = pen width
    public final void initPaint(@Nullable final TypedArray styleAttrs) {
        // Attribute values go only into paint, not into paintColor or paintAlpha. Alpha is set
        // after color, so it overrides the color's own alpha. The default width is 4dp; at density
        // 2.625 this is 10 px when the default goes through the int cast on the attribute path,
        // and 10.5 px without attributes.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(styleAttrs != null ? styleAttrs.getColor(1, paintColor) : paintColor);
        paint.setAlpha(styleAttrs != null ? styleAttrs.getInt(0, paintAlpha) : paintAlpha);
        paint.setStrokeWidth(styleAttrs != null
                ? styleAttrs.getDimensionPixelSize(2, (int)(4 * Resources.getSystem().getDisplayMetrics().density))
                : 4 * Resources.getSystem().getDisplayMetrics().density);
        PaintUtils.applyRoundCap(paint);
    }

    /**
     * Enables redo when redoHistory is not empty and undo when history is not empty. If the
     * fragment is in the middle of an undo or redo, it also sets the matching applied flag. Either
     * button may be absent from the binding, hence the null checks.
     */
    public final void updateUndoRedoButtons() {
        PathCountCallback listener = this.redoUndoListener;
        if (listener != null) {
            int redoCount = getRedoCount();
            CameraActivity activity = (CameraActivity) ((PathCountListener) listener).fragment.requireActivity();
            boolean redoEnabled = redoCount > 0;
            View redoButton = activity.binding.redoButton;
            if (redoButton != null) {
                redoButton.setEnabled(redoEnabled);
            }

            int undoCount = getUndoCount();
            PaintFragment fragment = ((PathCountListener) this.redoUndoListener).fragment;
            if (fragment.isUndoing) {
                fragment.undoApplied = true;
            } else if (fragment.isRedoing) {
                fragment.redoApplied = true;
            }
            CameraActivity fragmentActivity = (CameraActivity) fragment.requireActivity();
            boolean undoEnabled = undoCount > 0;
            View undoButton = fragmentActivity.binding.undoButton;
            if (undoButton != null) {
                undoButton.setEnabled(undoEnabled);
            }
        }
    }

    public int getPaintAlpha() {
        return paintAlpha;
    }

    /**
     * Changes the live paint, so the stroke in progress switches alpha too; committed strokes keep
     * the values copied when they were added.
     */
    public void setPaintAlpha(final int alpha) {
        invalidate();
        this.paintAlpha = alpha;
        this.paint.setAlpha(alpha);
    }

    public int getPaintColor() {
        return paintColor;
    }

    public int getPaintColorWithAlpha() {
        return this.paint.getColor();
    }

    public float getPaintWidth() {
        return this.paint.getStrokeWidth();
    }

    /**
     * setColor also replaces the alpha with the color's own, so paintAlpha is reapplied right
     * after it to keep the chosen transparency.
     */
    public void setPaintColor(final int color) {
        invalidate();
        this.paintColor = color;
        this.paint.setColor(color);
        this.paint.setAlpha(paintAlpha);
    }

    public void setPaintWidthPx(final float px) {
        // Zero and negative widths are ignored, and the current width is kept.
        if (px > 0) {
            invalidate();
            this.paint.setStrokeWidth(px);
        }
    }

    /**
     * Converts with the system display density; for example, 4 dp at density 3 gives 12 px.
     */
    public void setPaintWidthDp(final float dp) {
        setPaintWidthPx(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        // Nothing is drawn while there are no committed strokes and no live points.
        if (history.size() == 0 && points.size() == 0) return;

        // The flag is read and cleared up front, so a stroke is committed at most once even if
        // more draws follow.
        boolean justFinished = finishStroke;

        // consume the finish flag set by onTouch
        finishStroke = false;

        // draw all the paths we've saved so far
        for (HistoryPath historyPath : history) {
            // Path and Paint are transient in HistoryPath, so they are rebuilt here when null, for
            // example after deserialization. Dots are drawn as circles of half the stroke width.
            if (historyPath.isDot) {
                float startX = historyPath.startX;
                float startY = historyPath.startY;
                if (historyPath.paint == null) {
                    historyPath.createPaint();
                }
                float radius = historyPath.paint.getStrokeWidth() / 2;
                if (historyPath.paint == null) {
                    historyPath.createPaint();
                }
                canvas.drawCircle(startX, startY, radius, historyPath.paint);
            } else {
                if (historyPath.path == null) {
                    historyPath.createPath();
                }
                Path historyPathObj = historyPath.path;
                if (historyPath.paint == null) {
                    historyPath.createPaint();
                }
                canvas.drawPath(historyPathObj, historyPath.paint);
            }
        }

        // draw current path (as being drawn in screen touch)
        if (path == null) {
            path = new Path();
        } else {
            path.rewind();
        }

        // A path holding only a moveTo draws nothing, so a one-point stroke, or one PaintUtils
        // treats as a single point, is drawn as a circle instead.
        if (points.size()==1 || PaintUtils.isSinglePoint(points)) {
            final float x = points.get(0).x;
            final float y = points.get(0).y;
            final float strokeWidth = this.paint.getStrokeWidth() / 2;
            // A single point is drawn as a filled circle with a separate fill Paint
            // that copies the color and alpha of this.paint, so this.paint keeps its stroke style.

            Paint singlePointFill = new Paint(Paint.ANTI_ALIAS_FLAG);
            singlePointFill.setStyle(Paint.Style.FILL);
            singlePointFill.setColor(this.paint.getColor());
            singlePointFill.setAlpha(this.paint.getAlpha());
            canvas.drawCircle(x, y, strokeWidth, singlePointFill);

        } else if (points.size()!=0) {
            boolean first = true;
            for (Point point : points) {
                if (first) {
                    path.moveTo(point.x, point.y);
                    first = false;
                } else {
                    path.lineTo(point.x, point.y);
                }
            }
            canvas.drawPath(path, this.paint);
        }

        // new Paint(paint) snapshots the current color, alpha and width, and the history grows by
        // one before updateUndoRedoButtons reads the counts.
        if (justFinished && points.size() > 0) {
            // once we're done with the current stroke's canvas-drawing, save this history and reset points. this way, in
            // the next stroke, we avoid redrawing this whole path again
            history.add(new HistoryPath(points, new Paint(paint)));
            points = new ArrayList<>();
            updateUndoRedoButtons();
        }
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        if (getParent() != null) {
            // Disallow parent views from intercepting touch events
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        // touching the screen with a new stroke. now that we're drawing stuff, clear the redo buffer
        redoHistory = new ArrayList<>();

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // we use the finish event to actually save a path (Path) to history. so don't create another path object
            // in points by just finishing
            finishStroke = true;

        } else {
            // Samples batched into one move event are added before the current position, so fast
            // strokes keep their intermediate points.
            for (int i =0; i<event.getHistorySize(); i++ ) {
                Point point = new Point();
                point.x = event.getHistoricalX(i);
                point.y = event.getHistoricalY(i);
                points.add(point);
            }
            Point point = new Point();
            point.x = event.getX();
            point.y = event.getY();
            points.add(point);

            finishStroke = false;
        }

        invalidate();
        // Returning true consumes the event, so this view keeps receiving the rest of the gesture.
        return true;
    }

    public int getUndoCount() {
        // The number of committed strokes.
        return history.size();
    }

    public int getRedoCount() {
        return redoHistory.size();
    }

    public void setPathRedoUndoCountChangeListener(@Nullable final PathCountCallback listener) {
        this.redoUndoListener = listener;
    }

    public interface DrawingCallback {
    }

    /**
     * Alpha presets on the 0-255 scale: 255 is opaque, 63 is 255*0.25 truncated and 76 is 255*0.3
     * truncated.
     */
    public enum PaintAlpha {
        NONE(255),
        ALPHA25(63),
        ALPHA30(76);

        public final int alpha;

        PaintAlpha(int alpha) {
            this.alpha = alpha;
        }
    }

    /**
     * Each preset holds a color resource id, not a color value, so it must be resolved through
     * resources before it is passed to setPaintColor.
     */
    public enum PaintColor {
        BLACK(R.color.black),
        GREY(R.color.C_757575),
        YELLOW(R.color.yellow),
        BLUE(R.color.blue),
        PURPLE(R.color.purple),
        GREEN(R.color.green_op25);

        public final int colorRes;

        PaintColor(int colorRes) {
            this.colorRes = colorRes;
        }
    }

}
