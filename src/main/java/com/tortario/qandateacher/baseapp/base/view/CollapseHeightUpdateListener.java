/*
 * Drives a collapse animation by setting an ExpandableTextView's height to each animated Integer;
 * CollapseAnimatorListener later swaps the fixed height back to WRAP_CONTENT.
 */
package com.tortario.qandateacher.baseapp.base.view;

import android.animation.ValueAnimator;

public final class CollapseHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ExpandableTextView view;

    public CollapseHeightUpdateListener(ExpandableTextView expandableTextView) {
        this.view = expandableTextView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Any value type other than Integer fails this cast.
        int value = (Integer) valueAnimator.getAnimatedValue();
        view.setHeight(value);
    }
}
