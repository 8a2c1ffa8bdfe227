/*
 * Counts down once per second to endTimeMillis and reports the remaining seconds to a chat
 * listener while following an observed lifecycle. startTimer builds a new CountDownTimer from the
 * current clock. Stopping pauses it but keeps the end time, starting again rebuilds it, and
 * destroying clears the end time.
 */
package com.tortario.qandateacher.baseapp.base.chat

import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.chat.observers.ChatTimerListener

class ChatTimerBuilder(chatTimerListener: ChatTimerListener) :
    LifecycleObserver {

    interface TimerListener {
        fun onRemainingSeconds(remainingSeconds: Long)
        fun onTick2(seconds: Int)
        fun onFinish2()
    }

    private val listener: TimerListener = chatTimerListener
    var endTimeMillis = 0L
    private var timer: CountDownTimer? = null
    private var isTimerRunning: Boolean = false

    fun startTimer() {
        timer?.cancel()
        timer = null

        // An unset or past end time reports a finish only if a countdown was ticking, and the flag
        // is cleared first, so each run reports it at most once.
        if (endTimeMillis == 0L || endTimeMillis - System.currentTimeMillis() <= 0L) {
            if (isTimerRunning) {
                isTimerRunning = false
                listener.onFinish2()
            }
            return
        }
        listener.onRemainingSeconds((endTimeMillis - System.currentTimeMillis()) / 1000)

        timer = object : CountDownTimer(endTimeMillis - System.currentTimeMillis(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                isTimerRunning = true

                // Worked out from the clock rather than millisUntilFinished, so a rebuilt timer
                // keeps the same end; for example, 4500 ms left gives 4.
                val remainingSeconds =
                    ((endTimeMillis - System.currentTimeMillis()).toInt()) / 1000

                listener.onTick2(remainingSeconds)
            }

            override fun onFinish() {
                endTimeMillis = 0L
                isTimerRunning = false

                timer?.cancel()
                timer = null

                listener.onFinish2()
            }
        }.apply { start() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onFinishTimer() {
        endTimeMillis = 0L
        timer?.cancel()
        timer = null

        isTimerRunning = false
    }

    /**
     * Keeps endTimeMillis and isTimerRunning, so ON_START can resume the countdown or, if the end
     * passed meanwhile, report the finish.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onPauseTimer() {
        timer?.cancel()
        timer = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onResumeTimer() {
        startTimer()
    }
}
