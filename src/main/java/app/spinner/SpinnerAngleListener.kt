/*
 * Copies each animated Float into the spinner's startAngle and invalidates it, so the arc start
 * and dot move every frame.
 */
package app.spinner

import android.animation.ValueAnimator

class SpinnerAngleListener(
    private val drawable: SpinnerDrawable
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        drawable.startAngle = valueAnimator.animatedValue as Float
        drawable.invalidateSelf()
    }
}
