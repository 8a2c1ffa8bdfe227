/*
 * Draws a line_divider drawable under each visible RecyclerView child except the last skipCount
 * children, spanning the width inside the list's left and right padding.
 */
package com.tortario.qandateacher.baseapp.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tortario.qandateacher.R;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public Drawable divider;
    /**
     * Number of trailing children left without a divider; for example, 5 children and skipCount 1
     * give four lines. A skipCount at or above the child count draws none.
     */
    public Integer skipCount = 0;

    public DividerItemDecoration(Context context) {
        this.divider = context.getResources().getDrawable(R.drawable.line_divider);
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - skipCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
