/*
 * Shows a pageable list of question items with the author's profile, school and subject, a
 * countdown timer and a points toolbar, and passes button presses and lifecycle events to the
 * presenter. It implements QueueViewListener, and those callbacks update the views. onCreate sets
 * up the binding and calls presenter.onResult(this). onLoading must run before onItemsLoaded,
 * because it creates the adapter and wires the pager, timer and buttons. The isTarget flag
 * switches the screen between a timer-and-hide mode and a revert mode, and two request codes link
 * the launched screens to onActivityResult.
 */
package com.tortario.qandateacher.presentation.queue

import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import app.question.Question
import app.base.fragment.BaseActivity
import app.core.teacher.base.onSingleClick
import app.core.teacher.base.showMessageToast
import app.core.teacher.base.showToast
import app.dialog.country.FunctionClickListener
import app.dialog.country.SingleClickListener
import app.core.teacher.databinding.ActvQueueBinding
import app.contact.factory.BountyAnimatorListener
import app.contact.factory.QuestionContentAdapter
import app.contact.factory.QuestionItem
import app.contact.factory.QueueFinishAction
import app.contact.factory.QueueSkipAction
import app.contact.factory.QueueTimerUpdater
import app.contact.factory.QueueView
import app.contact.factory.QueueViewListener
import app.contact.factory.TwoButtonBottomSheetDialog
import com.tortario.qandateacher.R
import com.tortario.qandateacher.presentation.chat.ChatActivity
import kotlin.math.max

class QueueActivity : BaseActivity(), QueueViewListener {

    /**
     * Assigned in onCreate by setContentView. Every view access goes through it, so no callback
     * may touch views before onCreate has run.
     */
    lateinit var binding: ActvQueueBinding

    lateinit var presenter: QueueView

    /**
     * Created in onLoading. onItemsLoaded and the page callback read it, so as a lateinit it
     * throws if either runs before onLoading.
     */
    lateinit var questionPagerAdapter: QuestionContentAdapter

    // Fades the spent points out, then fades the gained bounty in
    private val animatorSet: AnimatorSet by lazy {
        // Built lazily on the first start or cancel, so binding must already be set by then.
        // playSequentially starts the second fade only after the first ends, about 3000 ms in all.
        AnimatorSet().apply {
            playSequentially(
                ObjectAnimator.ofFloat(binding.toolbarPoint, "alpha", 1f, 0f).setDuration(1500),
                ObjectAnimator.ofFloat(binding.queueBountyPositive, "alpha", 0f, 1f)
                    .setDuration(1500)
                    .apply {
                        // The listener is attached only to the bounty fade-in, so it gets that
                        // animator's events and not the points fade-out's.
                        addListener(BountyAnimatorListener(this@QueueActivity))
                    }
            )
        }
    }

    /**
     * False until onLoading reads the "target" extra. It is also sent to QueueImageActivity.
     */
    var isTarget: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.actv_queue)
        binding.lifecycleOwner = this
        // Keeps the display awake while this window is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        presenter.onResult(this)
    }

    override fun onDestroy() {
        presenter.onCancel()
        super.onDestroy()
    }

    override fun onPause() {
        // expireOnFinish is cleared before the timer is cancelled, and onResume sets it back
        // before restarting. The flag is therefore false only while the activity is paused.
        binding.queueTimer
            .timer
            .apply {
                expireOnFinish = false
                cancelTimer()
            }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.queueTimer
            .timer
            .apply {
                expireOnFinish = true
                startCountdown()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_REPORT_CODE -> presenter.onQueueEnd()
            // Jumps without animation to the page the image screen returns. For example, position
            // 3 shows the fourth page; a missing intent or extra falls back to page 0.
            REQUEST_RESULT_IMAGE_CODE -> binding.queueViewPager.setCurrentItem(
                data?.getIntExtra(
                    "position",
                    0
                ) ?: 0,
                false
            )
        }
    }

    /**
     * super is not called, so Back does not close the screen; the presenter's showError runs
     * instead.
     */
    override fun onBackPressed() {
        presenter.showError()
    }

    @SuppressLint("StringFormatMatches")
    override fun onCountdown(hideCoin: Long, ideaCount: Long) {
        val locale = ConfigurationCompat.getLocales(resources.configuration)[0]
        // Japanese uses a two-argument format, e.g. hideCoin 10 and ideaCount 5 give 10 and 15;
        // other languages pass only hideCoin. The differing argument counts are why the lint check
        // is suppressed.
        val content: String = when (locale.language) {
            "ja" -> {
                getString(
                    R.string.queue_hide_content,
                    hideCoin,
                    hideCoin + ideaCount
                )
            }
            else -> {
                getString(R.string.queue_hide_content, hideCoin)
            }
        }

        val title = getString(R.string.queue_hide_title)
        val yes = getString(R.string.btn_ok)
        val no = getString(R.string.btn_cancel)
        // Only the confirm callback is given here, and it calls presenter.onQueueStart.
        TwoButtonBottomSheetDialog
            .newInstance(title, content, yes, no) {
                presenter.onQueueStart()
            }
            .show(supportFragmentManager, "HideBottom")
    }

    override fun onError(webSocketUrl: String) {
        val title = getString(R.string.title_start_solving)
        val content = getString(R.string.confirm_start_solving)
        val yes = getString(R.string.btn_yes)
        val no = getString(R.string.btn_no)
        TwoButtonBottomSheetDialog
            .newInstance(title, content, yes, no) {
                presenter.hideProgress()
                // Opens the chat with the given URL and startSolving set, in a new task that
                // clears activities above it. onRetry then zeroes and stops the timer before
                // finish closes this screen.
                startActivity(
                    Intent(this, ChatActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra("chatRoomUrl", webSocketUrl)
                        putExtra("startSolving", true)
                    }
                )
                onRetry()
                finish()
            }
            .show(supportFragmentManager, "SolveBottom")
    }

    override fun onClose() {
        showLoadingDialog()
    }

    override fun onItemsLoaded(questionContentList: ArrayList<QuestionItem>) {
        // Replaces the adapter's items wholesale rather than merging them, then rebinds all pages.
        questionPagerAdapter.apply {
            items.clear()
            items.addAll(questionContentList)
            notifyDataSetChanged()
        }

        binding.queueViewPager.setCurrentItem(0, false)
        // Set directly here because the page resets to 0; for example, 4 items give "1 / 4".
        binding.queueQuestionPosition.text = "1 / ${questionPagerAdapter.itemCount}"
    }

    override fun onImageLoaded(bounty: String) {
        binding.queueBounty.text = bounty
    }

    override fun onTimeUpdated(totalPoint: Long, usedPoint: Long, gainedPoint: Long) {
        binding.toolbarTitle.text = "$totalPoint"
        // The spent-points label is shown only in non-target mode.
        binding.toolbarPoint.visibility = if (!isTarget) View.VISIBLE else View.GONE

        // For usedPoint 30 and gainedPoint 50 this shows "- 30 C", hides "+ 50 C" and lets the
        // animator fade between them. A zero usedPoint skips the animation.
        if (usedPoint != 0L && !isTarget) {
            binding.toolbarPoint.text = "- $usedPoint C"
            binding.queueBountyPositive.text = "+ $gainedPoint C"
            binding.toolbarPoint.visibility = View.VISIBLE
            binding.queueBountyPositive.visibility = View.GONE
            animatorSet.start()
        }
    }

    override fun onFinish() {
        hideLoadingDialog()
    }

    override fun onReady() {
        finish()
    }

    override fun onResultLoaded(question: Question) {
        binding.queueProfile.setImage(question.author?.profileImageUrl)
        question.author?.nickname?.let {
            binding.queueName.text = it
        }
        // The grade suffix is added only when getQuestionIndex is not -1. The formatted grade
        // string goes in parentheses after the nickname already set above.
        question.author?.grade?.toInt()?.let { level ->
            if (presenter.getQuestionIndex(level) != -1) {
                with(binding) {
                    queueName.text = StringBuilder()
                        .append(queueName.text)
                        .append('(')
                        .append(
                            getString(presenter.getGradeStringId(level)).format(presenter.getQuestionIndex(level))
                        )
                        .append(')')
                        .toString()
                }
            }
        }
        binding.queueSchool.text = question.gradeCategoryName
        binding.queueSubject.text = question.subjectName
    }

    override fun showMessage(message: String) {
        // Overwrites the subject line, so the message replaces the subject name until
        // onResultLoaded runs again.
        binding.queueSubject.text = message
    }

    override fun onLoading() {
        setupToolbar(binding.toolbar!!)

        // Give both buttons the width of the wider one
        binding.queueStart.post {
            // Runs in post so the buttons have been laid out; before layout both widths would
            // still be 0.
            val width = max(binding.queueNext.width, binding.queueStart.width)
            binding.queueStart.width = width
            binding.queueNext.width = width
        }

        questionPagerAdapter = QuestionContentAdapter(
            this,
            null,
            {
                // Receives the tapped position as it. It takes a snapshot of the header texts, the
                // timer's maxSeconds and endTime, and a new ArrayList copy of the items. The image
                // screen's result comes back through REQUEST_RESULT_IMAGE_CODE.
                with(binding) {
                    val nickname = queueName.text.toString()
                    val school = queueSchool.text.toString()
                    val subjectName = queueSubject.text.toString()
                    val maxSeconds = queueTimer.maxSeconds
                    val endTime = queueTimer.endTime
                    val list = ArrayList(questionPagerAdapter.items)
                    startActivityForResult(
                        Intent(this@QueueActivity, QueueImageActivity::class.java).apply {
                            putExtra("school", school)
                            putExtra("subjectName", subjectName)
                            putExtra("isTarget", isTarget)
                            putExtra("nickname", nickname)
                            putExtra("maxSeconds", maxSeconds)
                            putExtra("endTime", endTime)
                            putExtra("position", it)
                            putExtra("questionList", list)
                        },
                        REQUEST_RESULT_IMAGE_CODE
                    )
                }
            }
        )
        binding.queueViewPager.apply {
            adapter = questionPagerAdapter
            // Keeps the counter in step with swipes; position 2 of 5 shows "3 / 5".
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.queueQuestionPosition.text =
                        "${position + 1} / ${questionPagerAdapter.itemCount}"
                }
            })
        }

        binding.queueBountyContainer.apply {
            // The appearing and disappearing animators are null, so children pop in and out. Only
            // the remaining change transitions use the 1000 ms duration.
            layoutTransition.apply {
                setDuration(1000)
                setAnimator(LayoutTransition.APPEARING, null)
                setAnimator(LayoutTransition.DISAPPEARING, null)
            }
        }

        with(binding) {
            queueProfileBackground.setImage(
                ColorDrawable(
                    ContextCompat.getColor(
                        this@QueueActivity,
                        R.color.white
                    )
                )
            )
            queueProfile.setImage(R.drawable.noprofile)
        }

        // Read here rather than in onCreate, so any callback before onLoading sees false.
        isTarget = intent.getBooleanExtra("target", false)
        if (isTarget) {
            binding.apply {
                queueRevert.visibility = View.VISIBLE
                queueHide.visibility = View.GONE
                queueTimer.visibility = View.GONE
                queueRemainTime.visibility = View.GONE
            }
        } else {
            binding.apply {
                queueHide.visibility = View.VISIBLE
                queueRevert.visibility = View.GONE
                queueTimer.visibility = View.VISIBLE
                queueRemainTime.visibility = View.VISIBLE
            }
            // Tick and finish handlers are installed only when the timer is visible.
            binding.queueTimer.apply {
                onTick = QueueTimerUpdater(this@QueueActivity)
                onFinish = QueueFinishAction(this@QueueActivity)
            }
        }

        binding.queueReport.setOnClickListener {
            presenter.showReport()
        }

        binding.queueStart.onSingleClick {
            presenter.showProgress()
        }

        // Clicks are throttled to one per 500 ms. The animation is cancelled and both labels
        // hidden before onQueueEnd, so a leftover fade cannot carry over to the next question.
        binding.queueNext.setOnClickListener(
            SingleClickListener(
                500L,
                FunctionClickListener {
                    animatorSet.cancel()
                    binding.toolbarPoint.visibility = View.GONE
                    binding.queueBountyPositive.visibility = View.GONE
                    presenter.onQueueEnd()
                }
            )
        )

        binding.queueRevert.visibility = if (isTarget) View.VISIBLE else View.GONE
        binding.queueHide.visibility = if (isTarget) View.GONE else View.VISIBLE

        // A click handler is attached only to whichever of revert or hide is visible in the
        // current mode.
        if (isTarget) {
            binding.queueRevert.onSingleClick {
                val title = getString(R.string.dialog_confirm_revert_pre_title)
                val content = getString(R.string.dialog_confirm_revert_pre_message)
                val yes = getString(R.string.btn_ok)
                val no = getString(R.string.btn_cancel)
                TwoButtonBottomSheetDialog
                    .newInstance(
                        title,
                        content,
                        yes,
                        no,
                        QueueSkipAction(this)
                    )
                    .show(supportFragmentManager, "RevertBottom")
            }
        } else {
            binding.queueHide.setOnClickListener {
                presenter.showResult()
            }
        }
        // Passes the mode flag to the presenter once all views are wired.
        presenter.setSubmitEnabled(isTarget)
    }

    override fun onTimerTick() {
        showToast(R.string.toast_refetch_queue)
    }

    override fun onRetry() {
        // Zeroing endTime and clearing ticking together with cancelTimer leaves the timer stopped;
        // onRetry is also called before the chat screen takes over.
        binding.queueTimer.timer.apply {
            endTime = 0L
            cancelTimer()
            ticking = false
        }
    }

    override fun onProgress(current: Int) {
        // Target mode never starts the timer, which matches its hidden timer view.
        if (!isTarget) {
            binding.queueTimer.start(current, null)
        }
    }

    override fun onAnswerSelected(questionId: Int?, isReport: Boolean) {
        // A null questionId opens nothing; otherwise the report screen's OK result ends the queue
        // through onActivityResult.
        questionId?.let {
            startActivityForResult(
                Intent(this, QueueReportActivity::class.java).apply {
                    putExtra("isReport", isReport)
                    putExtra("questionId", it)
                },
                REQUEST_REPORT_CODE
            )
        }
    }

    override fun onTextChanged(message: String?) {
        when {
            // Null or blank messages fall back to the generic retry text.
            message.isNullOrBlank() -> {
                showMessageToast(getString(R.string.error_retry))
            }
            else -> {
                showMessageToast(message)
            }
        }
    }

    companion object {
        /**
         * Distinct codes let onActivityResult tell the report screen's result from the image
         * screen's.
         */
        private const val REQUEST_REPORT_CODE = 1020
        private const val REQUEST_RESULT_IMAGE_CODE = 1030
    }
}
