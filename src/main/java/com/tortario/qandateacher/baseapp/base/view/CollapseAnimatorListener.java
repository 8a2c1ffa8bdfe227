/*
 * Finishes a collapse of an ExpandableTextView: marks it collapsed and idle, restores the
 * collapsed line limit and returns its height to WRAP_CONTENT, so the fixed height set during the
 * animation no longer applies.
 */
package com.tortario.qandateacher.baseapp.base.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

public final class CollapseAnimatorListener extends AnimatorListenerAdapter {

    public final ExpandableTextView view;

    public CollapseAnimatorListener(ExpandableTextView expandableTextView) {
        this.view = expandableTextView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.initExpanded = false;
        view.animating = false;
        view.setMaxLines(view.expandableMaxLines);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
    }
}
