/*
 * Material tab bar that gives the selected tab's label one text appearance and every other tab's
 * label another, and keeps the selected-tab indicator where scrolling put it through the following
 * layout pass. The two appearance ids are read once at construction; addTab styles each new tab's
 * label, and later selection changes go to the attached TabSelectionListener. setScrollPosition
 * raises indicatorUpdatePending, which the next onLayout consumes to put the indicator's bounds
 * back.
 */
package com.tortario.qanda.design.tabs

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.content.withStyledAttributes
import androidx.core.widget.TextViewCompat
import com.tortario.qandateacher.R
import design.tabs.TabSelectionListener

class TabLayout(
    context: Context,
    attrs: AttributeSet?
) : com.google.android.material.tabs.TabLayout(context, attrs, R.attr.tabStyle) {

    private var indicatorUpdatePending = false
    /**
     * Reused by every pending layout pass, so no Rect is allocated per layout.
     */
    private val indicatorBounds by lazy { Rect() }

    @StyleRes
    var unselectedTextAppearance: Int = 0

    @StyleRes
    var selectedTextAppearance: Int = 0

    init {
        context.withStyledAttributes(attrs, R.styleable.TabLayoutTextAppearance, R.attr.tabStyle, R.style.Widget_Qanda_TabLayout) {
            // Resource id 0 when the attribute is absent both from this view's attributes and from
            // the default style.
            unselectedTextAppearance = getResourceId(R.styleable.TabLayoutTextAppearance_homeTabTextAppearance, 0)
            selectedTextAppearance = getResourceId(R.styleable.TabLayoutTextAppearance_homeSelectedTabTextAppearance, 0)
        }

        addOnTabSelectedListener(TabSelectionListener(this))
    }

    override fun addTab(tab: Tab, position: Int, selected: Boolean) {
        super.addTab(tab, position, selected)

        // Only the first TextView found depth-first in the tab view is styled; a tab with no
        // TextView is left unchanged.
        if (selected) {
            val view = tab.view
            val label = findTextView(view)
            if (label != null) {
                TextViewCompat.setTextAppearance(
                    label,
                    selectedTextAppearance
                )
            }
        } else {
            val view = tab.view
            val label = findTextView(view)
            if (label != null) {
                TextViewCompat.setTextAppearance(
                    label,
                    unselectedTextAppearance
                )
            }
        }
    }

    override fun setScrollPosition(
        position: Int,
        positionOffset: Float,
        updateSelectedText: Boolean,
        updateIndicatorPosition: Boolean
    ) {
        super.setScrollPosition(
            position,
            positionOffset,
            updateSelectedText,
            updateIndicatorPosition
        )

        // Only a call that moved the indicator asks the next layout to keep its bounds.
        if (updateIndicatorPosition) {
            indicatorUpdatePending = true
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The bounds are copied before super.onLayout so the position set while scrolling can be
        // restored once the layout pass is done.
        if (indicatorUpdatePending) {
            // Cache the pending indicator's bounds
            tabSelectedIndicator.copyBounds(indicatorBounds)
        }

        super.onLayout(changed, l, t, r, b)

        if (indicatorUpdatePending) {
            // Update location of the indicator.
            if (indicatorBounds.width() > 0) {
                // A zero-width copy, as when the indicator had no bounds yet, is not applied, and
                // the bounds left by the layout pass stay.
                tabSelectedIndicator.bounds = indicatorBounds
            }
            // Cleared after one layout, so later layouts do not restore stale bounds.
            indicatorUpdatePending = false
        }
    }


    companion object {

        // Depth-first search for the first TextView inside the given view group.
        internal fun findTextView(view: ViewGroup): TextView? {
            var textView: TextView? = null
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (child is TextView) {
                    textView = child
                } else if (child is ViewGroup) {
                    // A nested group that holds no TextView yields null and the loop moves on to
                    // the next sibling; e.g. children [ImageView, LinearLayout[TextView "A"],
                    // TextView "B"] return "A".
                    textView = findTextView(child)
                }
                if (textView != null) return textView
            }
            return textView
        }
    }
}
