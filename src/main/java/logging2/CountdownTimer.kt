package logging2

import android.os.CountDownTimer

/**
 * Counts down to endTime once a second. When the time is up it reports a timeout and then the
 * finish; a stopped countdown (isStarted false) is not resumed.
 */
class CountdownTimer(private val callback: TimerCallback) {
    interface TimerCallback {
        fun onTick(millisLeft: Int)
        fun onFinish()
        fun onTimeout()
        fun onCancel()
    }

    var endTime: Long = 0L
    var remainingTime: Long = 0L
    var countDownTimer: CountDownTimer? = null
    var isStarted: Boolean = false
    var isRunning: Boolean = false

    fun start() {
        isStarted = true
        isRunning = true
        startCountDown()
    }

    fun resume() = startCountDown()

    fun startCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
        if (!isStarted) return
        remainingTime = endTime - System.currentTimeMillis()
        if (remainingTime <= 0) {
            timeUp()
            return
        }
        countDownTimer = object : CountDownTimer(remainingTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                remainingTime = millisUntilFinished
                callback.onTick(millisUntilFinished.toInt())
            }

            override fun onFinish() = timeUp()
        }.start()
    }

    private fun timeUp() {
        remainingTime = 0L
        countDownTimer = null
        isStarted = false
        isRunning = false
        callback.onTimeout()
        callback.onFinish()
    }
}
