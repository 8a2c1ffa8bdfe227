/*
 * Horizontal countdown bar: a rounded track with a rounded fill whose width is the remaining time
 * over the total time. Colors and the maximum come from styled attributes. start sets the duration
 * and end time and starts a CountdownTimer, whose callbacks update leftSeconds and forward to the
 * onTick, onFinish and onTimeout lambdas. onDraw computes the fill from the wall clock against
 * endTime and keeps invalidating while the timer runs, so the bar animates between ticks.
 */
package com.tortario.qandateacher.baseapp.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import logging2.CountdownTimer
import com.tortario.qandateacher.R

class TimerProgress : View {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var onFinish: (() -> Unit)? = null
    var onTimeout: (() -> Unit)? = null
    var onTick: ((Int) -> Unit)? = null

    private var width: Float = 0f
    private var height: Float = 0f

    var endTime: Long = 0L
        private set

    val leftTime: Int
        get() = leftSeconds
    /**
     * Whole seconds left, truncated from the timer's last tick: 2500 ms gives 2. It is set to 0 on
     * timeout.
     */
    private var leftSeconds: Int = 0

    private var maxMillis: Int = 60
    /**
     * Stored as milliseconds; reading divides back, so the setter takes whole seconds.
     */
    var maxSeconds: Int
        get() = maxMillis / 1000
        private set(value) {
            maxMillis = value * 1000
        }

    lateinit var timer: CountdownTimer

    val normalPaint = Paint()
    val progressPaint = Paint()
    val alertPaint = Paint()

    val fullBounds = RectF()
    val progressBounds = RectF()

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(context, set, 0) {
        // Colors are read by styleable index, each falling back to a color resource.
        val attributes = context.theme.obtainStyledAttributes(set, R.styleable.TimerProgress, 0, 0)

        normalPaint.color =
            attributes.getColor(4, ContextCompat.getColor(context, R.color.timer_progress_normal_color))
        progressPaint.color =
            attributes.getColor(3, ContextCompat.getColor(context, R.color.timer_progress_progress_color))
        alertPaint.color = attributes.getColor(5, ContextCompat.getColor(context, R.color.timer_progress_alert_color))

        val startSeconds = attributes.getInteger(1, DEFAULT_VALUE)
        maxSeconds = attributes.getInteger(2, 60)

        attributes.recycle()

        var timerCallback = object : CountdownTimer.TimerCallback {
            override fun onTick(millisLeft: Int) {
                leftSeconds = millisLeft / 1000
                onTick?.invoke(millisLeft)
            }

            override fun onFinish() {
                onFinish?.invoke()
            }

            override fun onTimeout() {
                leftSeconds = 0
                onTimeout?.invoke()
            }

            override fun onCancel() {
                onTimeout?.invoke()
            }
        }

        // Until start is called, the timer's end is set from the attribute maximum.
        timer = CountdownTimer(timerCallback)
        timer.endTime = System.currentTimeMillis() + maxMillis
    }

    /**
     * maxSeconds is set first so that the default end time, now plus maxMillis, uses the new
     * duration. A supplied endTime is used as is.
     */
    fun start(seconds: Int, endTime: Long?) {
        maxSeconds = seconds
        this.endTime = endTime ?: System.currentTimeMillis() + maxMillis
        timer.endTime = this.endTime
        timer.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Remaining time is measured against the wall clock, not the timer's ticks.
        val millis = (endTime - System.currentTimeMillis()).toInt()

        fullBounds.right = width
        fullBounds.bottom = height

        // Fill width is the remaining fraction of the full width: 15000 ms left of 60000 on a 300
        // px bar gives 75 px.
        progressBounds.right = millis * 100f / maxMillis / 100f * width
        progressBounds.bottom = height

        canvas.drawRoundRect(fullBounds, height / 2, height / 2, normalPaint)

        // Uses the alert color once the fill is under a sixth of the track: on 300 px, below 50
        // px, which is under 10 s left of 60.
        if ((fullBounds.right - fullBounds.left) / 6 > progressBounds.right - progressBounds.left) {
            canvas.drawRoundRect(progressBounds, height / 2, height / 2, alertPaint)
        } else {
            canvas.drawRoundRect(progressBounds, height / 2, height / 2, progressPaint)
        }

        // Redraws every frame while the timer runs. Once it stops, the bar keeps its last drawn
        // state until another invalidate.
        if (timer.isRunning) {
            invalidate()
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        width = MeasureSpec.getSize(widthMeasureSpec).toFloat()

        height = when (heightMode) {
            MeasureSpec.UNSPECIFIED -> heightMeasureSpec.toFloat()
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec).toFloat()
            // Wrap-content heights fall back to 30dp converted to pixels. Corners use height/2 as
            // their radius, so the ends are fully rounded.
            MeasureSpec.AT_MOST -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, resources.displayMetrics)
            else -> heightMeasureSpec.toFloat()
        }

        setMeasuredDimension(width.toInt(), height.toInt())
    }
}
