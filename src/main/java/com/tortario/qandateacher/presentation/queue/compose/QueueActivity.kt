/*
 * Hosts the teacher's question queue screen in Compose, backed by QueueViewModelImpl through the
 * QueueViewModel interface. It handles results from the report screen and the position picker, and
 * turns error codes into toasts and a closed screen. After recreation it attaches confirm
 * callbacks again to bottom sheets found by their ReportState tag. The lifecycle callbacks emit
 * Loading, Success and Failure into viewModel.events. Going to chat clears and refetches the
 * queue, starts the chat activity, emits Failure and finishes.
 */
package com.tortario.qandateacher.presentation.queue.compose

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import baseapp.presentation.BaseActivity
import com.airbnb.deeplinkdispatch.DeepLink
import com.tortario.qandateacher.R
import com.tortario.qandateacher.presentation.queue.QueueReportActivity
import com.tortario.qandateacher.presentation.queue.QueueViewModelImpl
import dagger.hilt.android.AndroidEntryPoint
import intentextras.BooleanIntentExtra
import kotlinx.coroutines.launch
import language.SupportedLanguage
import logging.Logs
import app.queue.ErrorCode
import app.queue.QuestionPositionContract
import app.queue.QueueViewModel
import app.queue.ReportBottomSheet
import app.queue.ReportResultContract
import app.queue2.AddObserverCoroutine
import app.queue2.hideQuestion
import app.queue2.loadQuestion
import app.queue2.revertQuestion
import app.question.Question
import app.ui.chip.QandaTheme
import app.chat.report.showToastForActivity
import app.chat.report.showToastMessage

@DeepLink("app://host.example/teacher")
@AndroidEntryPoint(BaseActivity::class)
class QueueActivity : Hilt_QueueActivity() {

    /**
     * The instance is created as QueueViewModelImpl but is only used through the QueueViewModel
     * interface.
     */
    val viewModel: QueueViewModel by viewModels<QueueViewModelImpl>()
    private val pickQuestion by BooleanIntentExtra()
    /**
     * Read by setReportChecked in onCreate and passed as isPreview to the Compose screen.
     */
    val isPickQuestion: Boolean? get() = pickQuestion as Boolean

    /**
     * Launchers are registered as fields because the activity result API requires registration
     * before the activity starts.
     */
    private val reportLauncher =
        registerForActivityResult(ReportResultContract()) { resultOk ->
            if (resultOk) {
                showToastForActivity(
                    this,
                    R.string.snack_report_question_success
                )
                // Only a true result shows the toast and makes the two calls, in this order. A
                // false result changes nothing.
                viewModel.update(isProcessing = true)
                viewModel.onQueueFinished()
            }
        }

    /**
     * The returned position goes straight into toastState without any check.
     */
    val positionLauncher =
        registerForActivityResult(QuestionPositionContract()) { position ->
            viewModel.toastState.value = position
        }

    fun openReportActivity(
        questionId: Long?,
        isReport: Boolean,
    ) {

        // A null id returns without launching the report screen.
        val id = questionId ?: return
        val intent = Intent(this, QueueReportActivity::class.java).apply {
            putExtra("isReport", isReport)
            putExtra("questionId", id)
        }
        reportLauncher.launch(intent)
    }

    fun handleError(
        e: Throwable,
        errorCode: ErrorCode,
    ) {
        Logs.logThrowable(e)
        // CHECK_QUEUE_ERROR is only logged, with no toast. Every other code shows the retry
        // message with errorCode.code put into it by String.format.
        if (errorCode != ErrorCode.CHECK_QUEUE_ERROR) {
            var errorMsg = getString(R.string.error_chat_reply_retry)
            errorMsg = String.format(errorMsg, errorCode.code)
            showToastMessage(this, errorMsg)
        }
        // Only these codes close the screen; any other code leaves it open and is logged as
        // unknown.
        // (This enum's codes; the screen cannot go on without a held question.)
        when (errorCode) {
            ErrorCode.QUEUE_REQUEST_ERROR,
            ErrorCode.CHECK_QUEUE_ERROR,
            ErrorCode.QUESTION_EMPTY_ERROR,
            ErrorCode.GIVE_UP_ERROR,
            -> finish()
            else -> {
                Logs.logMessage("Unknown errorCode $errorCode")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bottom sheets restored after recreation lose their confirm callbacks; attach them again.
        savedInstanceState?.let {
            // Each of the three states is checked. A missing tag, or a fragment that is not a
            // ReportBottomSheet, is skipped.
            ReportState.values().forEach { state ->
                supportFragmentManager.findFragmentByTag(state.screenName)?.let { fragment ->
                    (fragment as? ReportBottomSheet)?.onConfirm = when (state) {
                        // Each tag gets its own action, so a restored sheet confirms the same kind
                        // of step it was shown for.
                        ReportState.HideQuestion -> { { hideQuestion(this) } }
                        ReportState.TeacherSkip -> { { revertQuestion(this) } }
                        ReportState.LoadQuestion -> { { loadQuestion(this) } }
                    }
                }
            }
        }

        // Keeps the display on while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Only when validateReasons returns true for this Korean and Japanese list is the secure
        // screen turned on.
        if (viewModel.validateReasons(
                listOf(
                    SupportedLanguage.KOREAN,
                    SupportedLanguage.JAPAN
                )
            )
        ) {
            onLanguageSupported()
        }

        setContent {
            // Because this call sits inside the content lambda, it runs whenever the root content
            // recomposes, not just once.
            viewModel.setReportChecked(isPickQuestion)
            QandaTheme {
                QueueScreenContent(this@QueueActivity)
            }
        }

        lifecycleScope.launch {
            // Collection stops when the activity stops and restarts on start.
            AddObserverCoroutine(this@QueueActivity).run()
        }
    }

    override fun onResume() {
        super.onResume()
        // The result of tryEmit is ignored, and the call does not suspend.
        viewModel.events.tryEmit(QueueViewModel.State.Loading)
    }

    override fun onPause() {
        super.onPause()
        viewModel.events.tryEmit(QueueViewModel.State.Success)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.events.tryEmit(QueueViewModel.State.Failure)
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called. The screen closes only if sendAction invokes the
        // finish callback.
        viewModel.sendAction {
            finish()
        }
    }

    fun showStartSolvingDialog(question: Question) {
        val title = getString(R.string.title_start_solving)
        val message = getString(R.string.confirm_start_solving)
        val positionButton = getString(R.string.btn_yes)
        val negativeButton = getString(R.string.btn_no)
        // The sheet is tagged LoadQuestion so onCreate can find it after recreation. There its
        // confirm becomes loadQuestion rather than navigateToChat.
        ReportBottomSheet.Factory.newInstance(
            title,
            message,
            positionButton,
            negativeButton,
            { navigateToChat(question) },
        ).also {
            it.show(supportFragmentManager, ReportState.LoadQuestion.screenName)
        }
    }

    fun navigateToChat(questionResult: Question) {
        // The queue is cleared and refetched before leaving, while this view model is still alive.
        viewModel.clearQueue()
        viewModel.refetchQueue()

        // chatRoom must be non-null. Otherwise checkNotNull throws IllegalStateException and
        // nothing is started.
        val chatRoomUrl = checkNotNull(questionResult.chatRoom).websocketUrl
        // The subject comes from the view model's current question, not from questionResult. It
        // falls back to the literal "error" when that is null.
        val subject = viewModel.currentQuestion?.subjectText ?: "error"
        val questionId = questionResult.id
        // By class name: the chat screen is started as its own entry point.
        val intent = Intent().setClassName(
            this,
            "com.tortario.qandateacher.presentation.chat.ChatActivity",
        ).apply {
            // Starts the chat in a new task and clears any activities above an existing instance
            // of it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("chatRoomUrl", chatRoomUrl)
            putExtra("startSolving", true)
            putExtra("isCaptureBlocked", false)
            putExtra("subject", subject)
            putExtra("question_id", questionId)
        }
        startActivity(intent)
        // Failure is emitted here before finish, and onDestroy emits it again afterwards.
        viewModel.events.tryEmit(QueueViewModel.State.Failure)
        finish()
    }

    private fun onLanguageSupported() {
        enableSecureScreen()
    }

    /**
     * The confirm sheets by the tag they are shown under.
     */
    enum class ReportState(val screenName: String) {
        HideQuestion("HideBottom"),
        TeacherSkip("RevertBottom"),
        LoadQuestion("SolveBottom"),
    }
}
