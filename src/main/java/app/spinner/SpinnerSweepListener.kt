/*
 * Copies each animated Float into the spinner's sweepAngle and invalidates it, so the arc grows or
 * shrinks every frame.
 */
package app.spinner

import android.animation.ValueAnimator

class SpinnerSweepListener(
    private val drawable: SpinnerDrawable
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        drawable.sweepAngle = valueAnimator.animatedValue as Float
        drawable.invalidateSelf()
    }
}
