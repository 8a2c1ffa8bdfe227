/*
 * TextView that animates its height between a collapsed and a fully expanded state. The duration
 * comes from a styled attribute, and expandableMaxLines captures the line limit at construction.
 * toggle picks the direction from initExpanded and notifies the listeners first. To expand, it
 * measures the current height, lifts the line limit, measures again and animates between the two
 * heights. To collapse, it animates from the current height back to the height stored in
 * lastMaxLines. While animating is true, both toggle and the zero-height branch of onMeasure stay
 * inactive.
 */
package com.tortario.qandateacher.baseapp.base.view;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import java.util.ArrayList;

import com.tortario.qandateacher.R;

/**
 * TextView that supports expand/collapse with an animation.
 */
public class ExpandableTextView extends AppCompatTextView {

    /** animation duration, in milliseconds */
    public long animationDuration;
    /** the number of lines to show in collapsed mode */
    public int expandableMaxLines;
    /** indicates whether the text view is currently resizing */
    public boolean animating;
    public boolean initExpanded = true;
    /**
     * Holds a measured height in pixels, recorded just before expanding, not a line count. It
     * starts at 0.
     */
    public int lastMaxLines;
    public TimeInterpolator expandInterpolator;
    public TimeInterpolator collapseInterpolator;

    /**
     * Public so callers can add listeners directly. Each one is notified synchronously, in list
     * order, at the start of toggle.
     */
    public final ArrayList<ExpandListener> listeners;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, 0, 0);
        // 0: animation duration
        animationDuration = typedArray.getInt(0,
                750);

        typedArray.recycle();

        // keep the original value of maxLines
        expandableMaxLines = TextViewCompat.getMaxLines(this);

        listeners = new ArrayList<>();
        expandInterpolator = new AccelerateDecelerateInterpolator();
        collapseInterpolator = new AccelerateDecelerateInterpolator();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures normally unless the view is collapsed, idle and has expandableMaxLines of 0.
        if (expandableMaxLines != 0 || initExpanded || animating) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // this looks strange but is important:
            // we want to take up no space if we're not animating and collapsed
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
        }
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        expandInterpolator = interpolator;
        collapseInterpolator = interpolator;
    }

    public TimeInterpolator getExpandInterpolator() {
        return expandInterpolator;
    }

    public TimeInterpolator getCollapseInterpolator() {
        return collapseInterpolator;
    }

    public void setExpandInterpolator(TimeInterpolator expandInterpolator) {
        this.expandInterpolator = expandInterpolator;
    }

    public void setCollapseInterpolator(TimeInterpolator collapseInterpolator) {
        this.collapseInterpolator = collapseInterpolator;
    }

    public void setExpandableMaxLines(int expandableMaxLines) {
        this.expandableMaxLines = expandableMaxLines;
    }

    public void setInitExpanded(boolean initExpanded) {
        this.initExpanded = initExpanded;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    /**
     * Expands when collapsed and collapses when expanded; does nothing while animating or when
     * expandableMaxLines is negative.
     */
    public void toggle() {
        // Ignoring taps while animating stops a second animator from starting at a mid-animation
        // height.
        if (animating || expandableMaxLines < 0) return;
        if (!initExpanded) {
            for (ExpandListener listener : listeners) listener.onExpand();
            // Exact current width with an unspecified height gives the height under the current
            // line limit, for example 150px for three lines.
            measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            lastMaxLines = getMeasuredHeight();
            animating = true;
            // Lifting the limit lets the next measure return the full text height, for example
            // 600px, so the animation runs from 150 to 600.
            setMaxLines(Integer.MAX_VALUE);
            measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            ValueAnimator animator = ValueAnimator.ofInt(lastMaxLines, getMeasuredHeight());
            animator.addUpdateListener(new HeightAnimatorUpdateListener(this));
            animator.addListener(new ExpandAnimatorListener(this));
            animator.setInterpolator(expandInterpolator);
            animator.setDuration(animationDuration).start();
        } else {
            for (ExpandListener listener : listeners) listener.onCollapse();
            // Collapse starts from the current height and ends at lastMaxLines. If the view has
            // never expanded, that value is still 0, so with the default initExpanded of true the
            // first toggle animates down to 0.
            int height = getMeasuredHeight();
            animating = true;
            ValueAnimator animator = ValueAnimator.ofInt(height, lastMaxLines);
            animator.addUpdateListener(new CollapseHeightUpdateListener(this));
            animator.addListener(new CollapseAnimatorListener(this));
            animator.setInterpolator(collapseInterpolator);
            animator.setDuration(animationDuration).start();
        }
    }

    public interface ExpandListener {
        void onExpand();

        void onCollapse();
    }
}
