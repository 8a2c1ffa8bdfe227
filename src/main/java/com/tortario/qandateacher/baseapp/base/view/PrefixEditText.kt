/*
 * Edit text that draws its tag string as a fixed prefix before the typed text. It widens the left
 * padding once so that input starts after the prefix.
 */
package com.tortario.qandateacher.baseapp.base.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.tortario.qandateacher.R

class PrefixEditText : CEditText {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * -1 marks "not yet measured". Afterwards it holds the original left compound padding, which
     * is the x at which the prefix is drawn.
     */
    private var hintWidth: Float = -1f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Runs once, so the tag must be set before the first measure. E.g. prefix glyph widths
        // 10+12=22 and a compound left padding of 16 give a left padding of 38, with the prefix
        // drawn at x=16.
        if (hintWidth == -1F) {
            val prefix = (tag as? String) ?: ""
            val widths = FloatArray(prefix.length)
            paint.getTextWidths(prefix, widths)
            val textWidth: Float = widths.sum()
            hintWidth = compoundPaddingLeft.toFloat()
            setPadding((textWidth + hintWidth).toInt(), paddingTop, paddingRight, paddingBottom)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val prefix = (tag as? String) ?: ""
        if (prefix.isNotBlank()) {
            hint = ""
        }
        paint.color = context.resources.getColor(R.color.C_4A4A4A)
        canvas.drawText(prefix, hintWidth, getLineBounds(0, null).toFloat(), paint)
    }
}
