/*
 * Draws a filled triangle pointing down, centred horizontally at the top edge, in a colour taken
 * from the BottomArrowView styleable. onMeasure decides the height and builds the path, and onDraw
 * only fills it, so the shape follows the last measure pass. Half of the base equals the height,
 * which gives a right-angled tip.
 */
package com.tortario.qandateacher.baseapp.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.tortario.qandateacher.R

/**
 * Draw Arrow on a bottom
 */
class BottomArrowView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * onMeasure sets both fields, and they hold the size used to build the path.
     */
    private var width = 0f
    private var height = 0f
    private var arrowPath: Path = Path()
    private var arrowPaint: Paint = Paint()

    init {
        // Index 0 of R.styleable.BottomArrowView sets the arrow colour. It falls back to white when the
        // attribute is unset.
        val ta = context.theme.obtainStyledAttributes(
            attrs, R.styleable.BottomArrowView, 0, 0
        )
        arrowPaint.color = ta.getColor(
            0,
            ContextCompat.getColor(
                context,
                android.R.color.white
            )
        )
        ta.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(arrowPath, arrowPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        width = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        // An exact spec uses its size, and AT_MOST always uses 30dp whatever the limit. For
        // example, at density 2.0 that is 60 pixels.
        height = when (heightMode) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec).toFloat()
            MeasureSpec.UNSPECIFIED -> heightMeasureSpec.toFloat()
            MeasureSpec.AT_MOST -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                30f, resources.displayMetrics)
            else -> heightMeasureSpec.toFloat()
        }

        // With width 200 and height 30, the points are (70,0), (100,30) and (130,0), then back to
        // the start.
        arrowPath.moveTo(width / 2 - height, 0f)
        arrowPath.rLineTo(height, height)
        arrowPath.rLineTo(height, -height)
        arrowPath.close()

        // The measured size follows the computed height and ignores the view's padding.
        setMeasuredDimension(width.toInt(), height.toInt())
    }
}
