/*
 * On each animation frame, copies the animated float into an InkPageIndicator's animatedPosition,
 * forwards it to the indicator's positionListener and then runs the step below.
 */
package com.tortario.qandateacher.baseapp.base.view;

import android.animation.ValueAnimator;

import l3.i0_2;

public final class IndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final InkPageIndicator indicator;

    public IndicatorUpdateListener(InkPageIndicator customPageIndicator) {
        this.indicator = customPageIndicator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast fails; positionListener must be
        // non-null.
        indicator.animatedPosition = (Float) valueAnimator.getAnimatedValue();
        indicator.positionListener.onPositionChanged(indicator.animatedPosition);
        // Schedule a redraw of the indicator.
        i0_2.d_2.k(indicator);
    }
}
