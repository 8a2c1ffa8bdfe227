/*
 * Draws a circular camera icon stretched into cropRect and fades it with an AlphaAnimation. While
 * the animation is running, each onDraw samples the alpha at the current time and calls
 * invalidate, so the view keeps redrawing until the animation ends. This class never assigns
 * cropRect, paint, fadeAnimation or transformation, and nothing is drawn while cropRect is null.
 */
package com.tortario.qandateacher.baseapp.base.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Transformation;

import com.tortario.qandateacher.R;

public class CameraTouchEventView extends View {

    public Bitmap icon;
    public Rect cropRect;
    public Paint paint;
    public AlphaAnimation fadeAnimation;
    public Transformation transformation;

    public CameraTouchEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icn_circle_camera);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (cropRect != null) {
            canvas.drawBitmap(icon, null, cropRect, paint);

            // The alpha is set after drawBitmap, so it takes effect on the next frame, not the
            // current one.
            if (!fadeAnimation.hasStarted() || fadeAnimation.hasEnded()) {
                paint.setAlpha(255);
            } else {
                fadeAnimation.getTransformation(System.currentTimeMillis(), transformation);
                // For example, an animation alpha of 0.5 gives a paint alpha of 127 after the int
                // cast.
                paint.setAlpha((int)(transformation.getAlpha() * 255));
                invalidate();
            }
        }
    }

}
