package app.queue2

import android.content.Context
import app.queue.QueueViewModel
import com.tortario.qandateacher.baseapp.base.view.TimerProgress
import i0.m1_2

public class TimerProgressFactory(
    private val retryCount: m1_2<String>,
    private val viewModel: QueueViewModel,
    private val remainingSeconds: m1_2<Int>
) : (Context) -> TimerProgress {
    override fun invoke(context: Context): TimerProgress {
        val progress = TimerProgress(context, null, 0)
        progress.onTick = TimerTickHandler(retryCount)
        // On timeout the Failure state is emitted before the Skip event is handled, and the shown
        // countdown is reset to the placeholder text.
        progress.onTimeout = {
            viewModel.getEvents().i(QueueViewModel.State.Failure)
            viewModel.handleEvent(QueueViewModel.Event.Skip)
            retryCount.setValue("--:--")
        }
        progress.onFinish = {
            viewModel.saveEndTime(progress.endTime)
        }
        md.b_2.r(
            ak.b_2.f(),
            null,
            {
                // Mirrors each emitted state onto the progress view's timer
                ak.e.x(viewModel.getEvents()) { state ->
                    when (state) {
                        QueueViewModel.State.Idle -> {
                            // Idle restarts the countdown only when the view model is not loading.
                            if (!viewModel.isLoading()) {
                                progress.start(remainingSeconds.getValue(), null)
                            }
                        }
                        // Failure zeroes remainingTime and marks the timer unstarted; Success
                        // below only stops it and keeps remainingTime.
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
                            progress.invalidate()
                        }
                    }
                }
            },
            3
        )
        // Started here regardless of state, unlike the Idle branch, which also checks isLoading.
        progress.start(remainingSeconds.getValue(), null)
        return progress
    }
}
