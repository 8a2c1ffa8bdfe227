/*
 * Binds a QueueActivity's screen to flows on its view model while the activity is at least
 * started. run suspends inside repeatOnLifecycle, which starts four child coroutines each time the
 * lifecycle reaches STARTED and cancels them when it falls below. One collector shows toast
 * messages, one turns queue events into bottom sheets, dialogs, screen launches or error reports,
 * one passes error pairs to the activity after closing the progress dialog, and one shows or hides
 * that dialog. Each uses collectLatest, so a new emission cancels any unfinished handling of the
 * one before.
 */
package app.queue2

import android.content.Intent
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.chat.report.showToastMessage
import app.result.getOrNull
import app.dialog.BasicDialog
import app.queue.ErrorCode
import app.queue.QueueViewModel
import app.queue.ReportBottomSheet
import com.tortario.qandateacher.R
import com.tortario.qandateacher.presentation.queue.QueueImageActivity
import com.tortario.qandateacher.presentation.queue.compose.QueueActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Keeps no state of its own; every value is read from the activity and its viewModel at the moment
 * an emission arrives, so it reflects the view model's state then.
 */
class AddObserverCoroutine(
    private val activity: QueueActivity
) {
    suspend fun run() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                activity.viewModel.selectedReasons
                    .collectLatest { message ->
                        val content = message ?: activity.getString(R.string.error_retry)
                        showToastMessage(activity, content)
                    }
            }
            launch {
                activity.viewModel.queueState
                    .collectLatest { event ->
                        when (event) {
                            QueueViewModel.Event.Confirm -> {
                                // When questionInfo is missing, both amounts become 0 and the
                                // sheet is still shown.
                                val coin = activity.viewModel.questionInfo?.hideCoin ?: 0L
                                val point = activity.viewModel.questionInfo?.viewCoin ?: 0L
                                val config = ConfigurationCompat.getLocales(activity.resources.configuration)
                                // Only the first locale in the configuration picks the wording; a
                                // null locale takes the default branch.
                                val locale = config[0]
                                val content =
                                    when (locale?.language) {
                                        "ja" -> {
                                            // The Japanese text gets two format arguments, the
                                            // hide coin and the total; for example hideCoin 10 and
                                            // viewCoin 5 give 10 and 15.
                                            activity.getString(R.string.queue_hide_content, coin, coin + point)
                                        }
                                        else -> {
                                            activity.getString(R.string.queue_hide_content, coin)
                                        }
                                    }
                                val message = activity.getString(R.string.queue_hide_title)
                                val positive = activity.getString(R.string.btn_ok)
                                val negative = activity.getString(R.string.btn_cancel)
                                // The last argument is a callback handed to the sheet that runs
                                // onHideQuestion with this activity; the tag names the fragment in
                                // the manager.
                                val bottomSheet = ReportBottomSheet.Factory.newInstance(message, content, positive, negative, { onHideQuestion(activity) })
                                bottomSheet.show(activity.supportFragmentManager, "HideBottom")
                            }
                            QueueViewModel.Event.Retry -> {
                                val message = activity.getString(R.string.dialog_confirm_revert_pre_title)
                                val content = activity.getString(R.string.dialog_confirm_revert_pre_message)
                                val positive = activity.getString(R.string.btn_ok)
                                val negative = activity.getString(R.string.btn_cancel)
                                val bottomSheet = ReportBottomSheet.Factory.newInstance(message, content, positive, negative, { onRevertQuestion(activity) })
                                bottomSheet.show(activity.supportFragmentManager, "RevertBottom")
                            }
                            QueueViewModel.Event.Cancel -> {
                                // checkNotNull throws IllegalStateException when the question or
                                // its chat room's websocket URL is null, so the start dialog only
                                // opens when both are present.
                                try {
                                    val question = activity.viewModel.currentQuestion
                                    checkNotNull(question)
                                    checkNotNull(question.chatRoom?.websocketUrl)
                                    activity.showStartSolvingDialog(question)
                                } catch (e: Exception) {
                                    // The question id is added as text, so a missing question
                                    // appears as "null"; the error is reported with
                                    // QUEUE_START_ERROR.
                                    activity.handleError(Exception(e.message + "error question ID - " + activity.viewModel.currentQuestion?.id.toString()), ErrorCode.QUEUE_START_ERROR)
                                }
                            }
                            QueueViewModel.Event.Close -> {
                                val questionId = activity.viewModel.currentQuestion?.id
                                activity.openReportActivity(questionId, true)
                            }
                            QueueViewModel.Event.Submit -> {
                                // When offline, a network toast is queued and no screen is opened.
                                if (!activity.viewModel.isConnected()) {
                                    activity.viewModel.sendToast(R.string.error_network_description)
                                    return@collectLatest
                                }
                                // These returns end handling of this event only; collection goes
                                // on. The launch needs a report value and a successful revert
                                // result.
                                val question = activity.viewModel.reportFlow.value ?: return@collectLatest
                                val list = activity.viewModel.revertFlow.value.getOrNull() ?: return@collectLatest
                                val isTarget = activity.viewModel.isLoading()
                                val nickName = activity.viewModel.reason
                                val school = question.gradeCategory ?: ""
                                val subjectName = question.subjectName ?: ""
                                val intent = Intent(activity, QueueImageActivity::class.java).apply {
                                    putExtra("school", school)
                                    putExtra("subjectName", subjectName)
                                    putExtra("isTarget", isTarget)
                                    putExtra("nickName", nickName)
                                    putExtra("maxSeconds", activity.viewModel.retryFlow.value)
                                    putExtra("endTime", activity.viewModel.questionId)
                                    putExtra("position", activity.viewModel.toastState.value)
                                    // The list is copied into an ArrayList so it goes into the
                                    // intent as that concrete type.
                                    putExtra("questionList", ArrayList(list))
                                }
                                // The result comes back through the activity's positionLauncher.
                                activity.positionLauncher.launch(intent)
                            }
                            QueueViewModel.Event.Skip -> {
                                val dialog = BasicDialog(activity)
                                dialog.setTitleText(activity.getString(R.string.queue_timer_finish_title))
                                dialog.setContentText(activity.getString(R.string.queue_timer_finish_description))
                                // Both the button and the dismiss listener finish the activity,
                                // and the dialog cannot be cancelled, so this event always ends
                                // the screen.
                                dialog.setPositiveButton(activity.getString(R.string.btn_ok)) {
                                    dialog.dismiss()
                                    activity.finish()
                                }
                                dialog.setOnDismissListener { activity.finish() }
                                dialog.setCancelable(false)
                                dialog.show()
                            }
                        }
                    }
            }
            launch {
                activity.viewModel.queueLiveData
                    .collectLatest { like ->
                        activity.dismissProgressDialog()
                        activity.handleError(like.first, like.second)
                    }
            }

            launch {
                activity.viewModel.skipFlow
                    .collectLatest { loading ->
                        when (loading) {
                            // Only true shows the progress dialog; false, and any other value,
                            // dismisses it.
                            true -> {
                                activity.showProgressDialog(true)
                            }

                            else -> {
                                activity.dismissProgressDialog()
                            }
                        }
                    }
            }
        }
    }
}
