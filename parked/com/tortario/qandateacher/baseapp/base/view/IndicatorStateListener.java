/*
 * Mirrors an animator's run state into an InkPageIndicator's animationFinished flag: false from
 * start, true once it ends, so the indicator can tell whether this animation is still running.
 */
package com.tortario.qandateacher.baseapp.base.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class IndicatorStateListener extends AnimatorListenerAdapter {

    public final InkPageIndicator indicator;

    public IndicatorStateListener(InkPageIndicator customPageIndicator) {
        this.indicator = customPageIndicator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A cancelled animator also calls onAnimationEnd, so the flag is set then too.
        indicator.animationFinished = true;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        indicator.animationFinished = false;
    }

}
