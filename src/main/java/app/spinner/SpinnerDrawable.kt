/*
 * Draws a looping spinner: a round-capped arc plus a filled dot at the arc's start. Two animator
 * pairs run together in one AnimatorSet. Angle listeners write startAngle, sweep listeners write
 * sweepAngle, and each update invalidates the drawable so draw reads both fields. onBoundsChange
 * must run before drawing, or stroke, inset and radius stay 0.
 */
package app.spinner

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.PathInterpolator
import kotlin.math.cos
import kotlin.math.sin

class SpinnerDrawable : Drawable(), Animatable {
    var strokeWidth: Float = 0f
    var inset: Float = 0f
    var radius: Float = 0f
    var startAngle = -90f
    var sweepAngle = 0f

    val arcPaint: Paint
    val dotPaint: Paint
    val animatorSet: AnimatorSet

    init {
        // Each half lasts 1145 ms, so one cycle takes 2290 ms. The start angle goes -90→450, then
        // 90→630. Because 450° and 90° point the same way, and 630° equals -90°, the dot never
        // jumps between halves or between loops.
        val globalAnimator = AnimatorSet()
        val startAnimator = AnimatorSet().apply {
            playSequentially(
                ValueAnimator.ofFloat(-90f, -90f + 540f).apply {
                    duration = 1145L
                    addUpdateListener(SpinnerAngleListener(this@SpinnerDrawable))
                    interpolator = INTERPOLATOR
                },
                ValueAnimator.ofFloat(90f, 90f + 540f).apply {
                    duration = 1145L
                    interpolator = INTERPOLATOR
                    addUpdateListener(SpinnerAngleListener(this@SpinnerDrawable))
                }
            )
        }
        // The sweep grows to -360, drawing the arc counter-clockwise from the dot, then shrinks
        // from 360 to 0, so at the handoff the arc is a full circle either way.
        val endAnimator = AnimatorSet().apply {
            playSequentially(
                ValueAnimator.ofFloat(0f, -360f).apply {
                    duration = 1145L
                    interpolator = INTERPOLATOR
                    addUpdateListener(SpinnerSweepListener(this@SpinnerDrawable))
                },
                ValueAnimator.ofFloat(360f, 0f).apply {
                    duration = 1145L
                    interpolator = INTERPOLATOR
                    addUpdateListener(SpinnerSweepListener(this@SpinnerDrawable))
                }
            )
        }
        globalAnimator.apply {
            addListener(RestartingAnimatorListener())
            playTogether(startAnimator, endAnimator)
        }
        animatorSet = globalAnimator

        arcPaint  = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
        dotPaint  = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFFF5500.toInt()
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.drawArc(
            bounds.left + inset,
            bounds.top + inset,
            bounds.right - inset,
            bounds.bottom - inset,
            startAngle,
            sweepAngle,
            false,
            arcPaint
        )

        // Draw a dot at the start angle
        val radians = Math.toRadians(startAngle.toDouble()).toFloat()
        val x = bounds.exactCenterX() + radius * cos(radians)
        val y = bounds.exactCenterY() + radius * sin(radians)
        canvas.drawCircle(x, y, inset, dotPaint)
    }

    override fun isRunning(): Boolean = animatorSet.isRunning

    public override fun onBoundsChange(bounds: Rect) {
        // With 100 px wide bounds, the stroke is 31.121 px, the inset 15.56 px and the radius
        // 34.44 px. Insetting the oval by half the stroke keeps the stroke inside the bounds. The
        // dot's radius equals the inset, so the dot is as wide as the stroke.
        strokeWidth = bounds.width() * 0.31121f
        inset       = strokeWidth * 0.5f
        radius      = bounds.width() * 0.5f - inset
        arcPaint.strokeWidth = strokeWidth
    }

    override fun start() {
        // Cancel comes first so the restart listener records the cancel and does not restart the
        // set from its end callback.
        animatorSet.cancel()
        startAngle = -90f
        sweepAngle = 0f
        animatorSet.start()
    }

    override fun stop() {
        animatorSet.cancel()
        startAngle = -90f
        sweepAngle = 0f
        // Redraws the idle state: at -90 degrees cos is 0 and sin is -1, so only the dot shows, at
        // the top centre.
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    companion object {
        val INTERPOLATOR = PathInterpolator(0.85f, 0.1f, 0.32f, 1f)
    }

    // Starts the animation again whenever it ends, so it loops forever
    class RestartingAnimatorListener() : Animator.AnimatorListener {
        /**
         * AnimatorSet.cancel calls onAnimationCancel before onAnimationEnd, so this flag blocks
         * the restart; onAnimationStart clears it so a later start loops again.
         */
        private var cancelled = false
        override fun onAnimationCancel(animation: Animator) { cancelled = true }
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationStart(animation: Animator)  { cancelled = false }

        override fun onAnimationEnd(animation: Animator) {
            if (!cancelled) animation.start()
        }
    }
}
