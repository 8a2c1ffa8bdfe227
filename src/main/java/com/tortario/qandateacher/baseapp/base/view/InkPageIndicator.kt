/*
 * Page dots for a ViewPager. setViewPager subscribes to page changes and takes the page count and
 * current page. onMeasure sizes the view to fit every dot, and onDraw paints one circle per page,
 * with the selected paint on the current one.
 */
package com.tortario.qandateacher.baseapp.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A row of page dots for a ViewPager; the current page's dot is drawn in the selected colour.
 */
class InkPageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), ViewPager.OnPageChangeListener {

    private val dotDiameter = 8 * resources.displayMetrics.density
    private val gap = dotDiameter
    private val unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x4D000000 }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF3D7BFF.toInt() }
    private var viewPager: ViewPager? = null
    private var pageCount = 0
    private var currentPage = 0

    fun setViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(this)
        // The count is read only here, so a later change to the adapter's count does not change
        // the number of dots.
        pageCount = viewPager.adapter?.count ?: 0
        currentPage = viewPager.currentItem
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With 3 pages at density 2, dots and gaps are 16 px each: 3*16 + 2*16 = 80 px. Zero pages
        // give 0, not a negative gap.
        val width = (pageCount * dotDiameter + (pageCount - 1).coerceAtLeast(0) * gap).toInt()
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(dotDiameter.toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val radius = dotDiameter / 2
        val cy = height / 2f
        for (i in 0 until pageCount) {
            // Each dot's centre is one diameter plus one gap after the previous one. cy uses only
            // the view's height, not its vertical padding.
            val cx = paddingLeft + radius + i * (dotDiameter + gap)
            canvas.drawCircle(cx, cy, radius, if (i == currentPage) selectedPaint else unselectedPaint)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Only a settled selection moves the highlight. Scroll offsets are ignored, so the highlight
     * jumps from dot to dot.
     */
    override fun onPageSelected(position: Int) {
        currentPage = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
