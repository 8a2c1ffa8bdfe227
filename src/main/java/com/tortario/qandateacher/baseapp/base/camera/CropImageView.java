/*
 * An ImageView that draws a white crop frame over its fit-centred image and lets a touch move the
 * frame's nearest edge. The frame starts empty and is set to the image rectangle on the first
 * draw. Touches keep the edges inside that rectangle. getCroppedBitmap maps the frame back through
 * the inverse image matrix to cut the bitmap.
 */
package com.tortario.qandateacher.baseapp.base.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The camera screen's crop view (the tree lost it). So far only the crop modes that the picker
 * options name: a free frame over the fitted image whose nearest edge follows the finger.
 */
public class CropImageView extends AppCompatImageView {
    /**
     * Held in view coordinates; it stays empty until onDraw first fills it.
     */
    public final RectF frame = new RectF();
    public final Paint framePaint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(4f);
    }

    public enum CropMode { FREE }

    /** The fitted image's rectangle in view coordinates. */
    public RectF imageRect() {
        RectF rect = new RectF();
        if (getDrawable() != null) {
            rect.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            getImageMatrix().mapRect(rect);
        }
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) {
            frame.set(imageRect());
        }
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        // Distances from the touch to the left, right, top and bottom edges; the smallest picks
        // the edge. With the frame spanning x 100 to 300 and a touch at x 280, the right edge is
        // 20 away and moves, unless top or bottom is nearer.
        float[] d = {Math.abs(x - frame.left), Math.abs(x - frame.right), Math.abs(y - frame.top), Math.abs(y - frame.bottom)};
        int edge = 0;
        for (int i = 1; i < 4; i++) if (d[i] < d[edge]) edge = i;
        RectF bounds = imageRect();
        // Each edge stays inside the image and at least 40 pixels from its opposite edge. Dragging
        // left to 290 while right is at 300 stops it at 260.
        if (edge == 0) frame.left = Math.max(bounds.left, Math.min(x, frame.right - 40));
        else if (edge == 1) frame.right = Math.min(bounds.right, Math.max(x, frame.left + 40));
        else if (edge == 2) frame.top = Math.max(bounds.top, Math.min(y, frame.bottom - 40));
        else frame.bottom = Math.min(bounds.bottom, Math.max(y, frame.top + 40));
        invalidate();
        return true;
    }

    /** The part of the bitmap inside the frame, or null without a bitmap. */
    public Bitmap getCroppedBitmap() {
        if (!(getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        RectF rect = new RectF(frame.isEmpty() ? imageRect() : frame);
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        // For example, at scale 0.5 with the image offset 100 down, a view frame from 50,150 to
        // 250,350 becomes bitmap 100,100 to 500,500, a 400 by 400 cut.
        inverse.mapRect(rect);
        int left = Math.max(0, (int) rect.left), top = Math.max(0, (int) rect.top);
        int width = Math.min(bitmap.getWidth() - left, (int) rect.width());
        int height = Math.min(bitmap.getHeight() - top, (int) rect.height());
        // Width and height are trimmed at the bitmap's edges. If nothing is left, the whole bitmap
        // is returned instead of null.
        return width > 0 && height > 0 ? Bitmap.createBitmap(bitmap, left, top, width, height) : bitmap;
    }
}
