/*
 * Lets the user choose a reason and submit either a report or a revert for a question, depending
 * on the isReport extra. The text watcher and the reason-select action are given the activity, and
 * reportReason is what the button sends with the question id. Loading, enabled state and the
 * reason list come back from the view model as LiveData observed here.
 */
package com.tortario.qandateacher.presentation.queue

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import android.view.ViewGroup
import baseapp.presentation.BaseActivity
import com.tortario.qandateacher.R
import app.binding2.ReportBaseBinding
import app.binding2.ReportBinding
import dagger.hilt.android.AndroidEntryPoint
import app.queue.ProgressVisibilityAction
import app.queue.ReasonAdapter
import app.queue.ReasonSelectAction
import app.queue.ReportListAction
import app.queue.ReportResultAction
import app.queue.ReportTextWatcher
import app.queue.getReportList
import app.queue.report

@AndroidEntryPoint(BaseActivity::class)
class QueueReportActivity : Hilt_QueueReportActivity() {

    private val viewModel : QueueReportViewModel by viewModels()
    lateinit var binding : ReportBaseBinding
    var reportAdapter: ReasonAdapter? = null
    var reportReason = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.actv_queue_report)
        binding = ReportBinding(null, findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        // Lets LiveData-bound expressions in the layout follow this activity's lifecycle.
        binding.lifecycleOwner = this

        setupToolbar(binding.toolbar)

        val isReport = intent.getBooleanExtra("isReport", false)
        viewModel.isProcessing = isReport

        // The checkbox row is shown only when reporting.
        binding.reportLayout.visibility = if (!isReport) View.GONE else View.VISIBLE

        if (isReport) {
            binding.etcEditText.hint = getString(R.string.queue_report_hint)
            binding.toolbarTitle.text = getString(R.string.queue_report_reason)
            binding.reportButton.text = getString(R.string.queue_report)
        } else {
            binding.etcEditText.hint = getString(R.string.queue_revert_hint)
            // For a revert, the checkbox starts checked even though its row is hidden.
            binding.illegalCheckBox.isChecked = true
            binding.toolbarTitle.text = getString(R.string.queue_revert_reason)
            binding.reportButton.text = getString(R.string.queue_revert)
        }

        binding.etcEditText.addTextChangedListener(ReportTextWatcher(this))
        binding.reportButton.setOnClickListener {
            // A missing questionId extra yields -1, which is still sent.
            viewModel.report(intent.getLongExtra("questionId", -1L), reportReason)
        }
        // Tapping anywhere on the row flips the checkbox.
        binding.reportLayout.setOnClickListener {
            binding.illegalCheckBox.isChecked = !binding.illegalCheckBox.isChecked
        }

        reportAdapter = ReasonAdapter(ReasonSelectAction(this))
        binding.reasonList.adapter = reportAdapter
        // The list is requested before the observers are attached. LiveData hands the latest value
        // to an observer when it becomes active, so a fast reply is still shown.
        viewModel.getReportList()

        viewModel.isLoadingState.observe(this, ProgressVisibilityAction(this)::invoke)
        viewModel.isReportEnabled.observe(this, ReportResultAction(this)::invoke)
        viewModel.queueQuestions.observe(this, ReportListAction(this)::invoke)

    }

    companion object{
        const val defaultValue = 0
    }

}
