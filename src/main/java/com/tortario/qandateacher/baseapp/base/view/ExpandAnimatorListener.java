/*
 * Finishes an expand of an ExpandableTextView: lifts the max-height cap, clears the min height and
 * switches the height back to WRAP_CONTENT, so the text can lay out at full size, then marks the
 * view expanded and idle.
 */
package com.tortario.qandateacher.baseapp.base.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

public final class ExpandAnimatorListener extends AnimatorListenerAdapter {

    public final ExpandableTextView view;

    public ExpandAnimatorListener(ExpandableTextView expandableTextView) {
        this.view = expandableTextView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.setMaxHeight(Integer.MAX_VALUE);
        view.setMinHeight(0);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
        view.initExpanded = true;
        view.animating = false;
    }
}
