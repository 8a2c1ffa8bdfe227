/*
 * Frame layout that lets the user drag its first child downward and dismisses it on release.
 * onInterceptTouchEvent decides from the touch history whether a vertical pull has begun and, if
 * so, captures the child with a ViewDragHelper. onTouchEvent then feeds events to the helper, and
 * DragCallback tracks how far the child has moved. On release the child either settles below the
 * bottom edge or goes back. computeScroll drives that settle animation, and once it ends after a
 * dismissing release, the child is removed and listener.onDismissed is called.
 */
package com.tortario.qandateacher.baseapp.base.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import logging.Logs
import kotlin.math.abs

class PullDismissLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * When true, the child fades as it is dragged, with alpha falling from 1 by the drag fraction.
     */
    var animateAlpha = false
    private var downY: Float = 0.toFloat()
    private var downX: Float = 0.toFloat()
    var minFlingVelocity: Float = 0.toFloat()

    private var dragHelper: ViewDragHelper? = null
    var listener: DismissListener? = null

    interface DismissListener {
        fun onPullStarted()
        fun onDismissed()
    }

    init {

        // In the layout editor no helper is created, so dragHelper stays null there.
        if (!this.isInEditMode) {
            val configuration = ViewConfiguration.get(context)
            minFlingVelocity = configuration.scaledMinimumFlingVelocity.toFloat()

            val callback = DragCallback()
            dragHelper = ViewDragHelper.create(this, 2f, callback)
        }
    }

    override fun computeScroll() {
        super.computeScroll()
        // Advances the settle started in onViewReleased one frame at a time, scheduling another
        // frame until it finishes.
        if (dragHelper?.continueSettling(true) == true) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        var pullingDown: Boolean
        when (event.action) {
            MotionEvent.ACTION_CANCEL -> {
                downY = 0F
                downX = 0F
                pullingDown = false
            }
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                downX = event.x
                pullingDown = false
            }
            MotionEvent.ACTION_UP -> {
                downY = 0F
                downX = 0F
                pullingDown = false
            }
            // A move counts as a pull when the vertical distance from the down point exceeds the
            // horizontal one, e.g. dy 40 against dx 10. Because both are absolute values,
            // direction is ignored.
            MotionEvent.ACTION_MOVE -> {
                val dy = abs(event.y - downY)
                val dx = abs(event.x - downX)
                pullingDown = dy > dx
                Logs.logMessage("dx: $dx dy: $dy dragHelper!!.touchSlop: ${dragHelper!!.touchSlop} pullingDown: $pullingDown")
            }
            else -> {
                pullingDown = false
            }
        }

        // Capture happens only when all of these hold: the helper would not intercept on its own,
        // the move is mostly vertical, no drag or settle is running, and the helper reports the
        // vertical touch slop crossed. The result is true only if that capture put the helper into
        // dragging.
        return if (!dragHelper!!.shouldInterceptTouchEvent(event) && pullingDown) {
            if (dragHelper!!.viewDragState != ViewDragHelper.STATE_IDLE) {
                false
            } else {
                if (dragHelper!!.checkTouchSlop(ViewDragHelper.DIRECTION_VERTICAL)) {
                    val view = getChildAt(0)
                    if (view != null) {
                        listener!!.onPullStarted()
                        // Captures directly with the first pointer's id, so tryCaptureView is not
                        // consulted on this path.
                        dragHelper!!.captureChildView(view, event.getPointerId(0))
                        dragHelper!!.viewDragState == ViewDragHelper.STATE_DRAGGING
                    } else
                        false
                } else
                    false
            }

        } else false

    }

    /**
     * Consumes events for as long as the helper holds a captured view.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        dragHelper!!.processTouchEvent(ev)
        return dragHelper!!.capturedView != null
    }

    private inner class DragCallback : ViewDragHelper.Callback() {
        /**
         * The child's top at capture, which is the reference for both the drag fraction and
         * snapping back.
         */
        private var capturedTop: Int = 0
        private var dragPercent: Float = 0.toFloat()
        private var capturedView: View? = null
        private var released: Boolean = false

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // Refuses once a child has been captured, and capturedView is never cleared in this
            // class.
            return capturedView == null
        }

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            capturedView = capturedChild
            capturedTop = capturedChild.top
            dragPercent = 0f
            released = false
        }

        /**
         * Fires the dismissal only when the helper goes idle after a release that counted as a
         * dismiss, i.e. once the settle to the bottom finishes.
         */
        override fun onViewDragStateChanged(state: Int) {
            if (capturedView != null && released && state == ViewDragHelper.STATE_IDLE) {
                removeView(capturedView)
                listener?.onDismissed()
            }
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // Stops the child at the layout's top edge; downward movement is unlimited.
            return if (top < 0) 0 else top
        }

        @SuppressLint("NewApi")
        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // E.g. a 1000 px tall layout with the child dragged 250 px gives 0.25, and an alpha of
            // 0.75 when animateAlpha is set. A zero height keeps the previous fraction.
            val totalTravel = this@PullDismissLayout.height
            val draggedBy = Math.abs(top - capturedTop)
            if (totalTravel > 0) {
                dragPercent = (draggedBy.toFloat()) / totalTravel
            }
            if (animateAlpha) {
                changedView.alpha = 1f - dragPercent
                invalidate() // ensure parent gets redrawn
            }
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            Logs.logMessage("dragPercent $dragPercent Math.abs(yvel): ${Math.abs(yvel)} pullDismissLayout.minFlingVelocity: ${minFlingVelocity * 100}")
            // Velocity plays no part in the decision: any drag of 1% or more dismisses, e.g. 10 px
            // on a 1000 px layout, and settles the child at y = height. Smaller drags settle back
            // to capturedTop.
            released = dragPercent >= 0.01f
            val settleY = if (released) height else capturedTop
            dragHelper!!.settleCapturedViewAt(0, settleY)
            invalidate()
        }
    }
}
