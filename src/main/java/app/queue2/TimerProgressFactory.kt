/*
 * Builds a TimerProgress view for a context and binds its countdown to the queue view model. The
 * tick handler gets retryCount, and a timeout emits Failure, sends Skip and sets the text to
 * "--:--". A coroutine mirrors each events state onto the view's timer; it runs while the view is
 * attached and is restarted on reattach. The timer starts at once from remainingSeconds, and its
 * endTime goes to setQuestionId on that start, on an Idle restart and on finish.
 */
package app.queue2

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import app.queue.QueueViewModel
import com.tortario.qandateacher.baseapp.base.view.TimerProgress
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import queueui.TimerTickHandler

public class TimerProgressFactory(
    private val retryCount: MutableState<String>,
    private val viewModel: QueueViewModel,
    private val remainingSeconds: MutableState<Int>
) : (Context) -> TimerProgress {
    override fun invoke(context: Context): TimerProgress {
        val progress = TimerProgress(context, null, 0)
        progress.onTick = TimerTickHandler(retryCount)
        progress.onTimeout = {
            viewModel.events.tryEmit(QueueViewModel.State.Failure)
            viewModel.handleEvent(QueueViewModel.Event.Skip)
            retryCount.value = "--:--"
        }
        progress.onFinish = {
            viewModel.setQuestionId(progress.endTime)
        }
        // A local function, so the attach listener can launch a fresh collector; each call creates
        // its own MainScope, which runs on the main dispatcher.
        fun collectEvents(): Job = MainScope().launch {
            // Mirrors each emitted state onto the progress view's timer
            viewModel.events.collect { state ->
                when (state) {
                    QueueViewModel.State.Idle -> {
                        if (!viewModel.isLoading()) {
                            progress.start(remainingSeconds.value, null)
                            viewModel.setQuestionId(progress.endTime)
                        }
                    }
                    // Failure zeroes remainingTime and clears isStarted; Success below leaves both
                    // as they are and only stops the run.
                    QueueViewModel.State.Failure -> {
                        val timer = progress.timer
                        timer.remainingTime = 0L
                        timer.countDownTimer?.cancel()
                        timer.countDownTimer = null
                        timer.isStarted = false
                    }
                    QueueViewModel.State.Success -> {
                        val timer = progress.timer
                        timer.isRunning = false
                        timer.countDownTimer?.cancel()
                        timer.countDownTimer = null
                    }
                    QueueViewModel.State.Loading -> {
                        val timer = progress.timer
                        timer.isRunning = true
                        timer.startCountDown()
                        // invalidate asks the view to redraw after the countdown restarts.
                        progress.invalidate()
                    }
                }
            }
        }
        var eventsJob = collectEvents()
        progress.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Only an inactive job is replaced, so reattaching never leaves two collectors
                // running.
                if (!eventsJob.isActive) eventsJob = collectEvents()
            }

            override fun onViewDetachedFromWindow(v: View) {
                eventsJob.cancel()
            }
        })
        progress.start(remainingSeconds.value, null)
        // The end time goes with the question to the image screen, whose timer ends with this one.
        viewModel.setQuestionId(progress.endTime)
        return progress
    }
}
