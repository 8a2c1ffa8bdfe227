/*
 * When an InkPageIndicator animation ends, resets the indicator's state and clears its
 * transitioning flag.
 */
package com.tortario.qandateacher.baseapp.base.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class IndicatorAnimatorListener extends AnimatorListenerAdapter {

    public final InkPageIndicator indicator;

    public IndicatorAnimatorListener(InkPageIndicator customPageIndicator) {
        this.indicator = customPageIndicator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The state is reset before transitioning turns false.
        indicator.resetState();
        indicator.transitioning = false;
    }
}
