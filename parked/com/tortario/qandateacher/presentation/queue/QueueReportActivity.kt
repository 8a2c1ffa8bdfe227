package com.tortario.qandateacher.presentation.queue

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import com.tortario.qandateacher.R
import app.binding2.ReportBaseBinding
import app.login.ui.ClickDispatcher
import handler.ClickAction
import kotlinx.coroutines.launch
import app.queue.GetReportListContinuation
import app.queue.ProgressVisibilityAction
import app.queue.ReasonAdapter
import app.queue.ReasonSelectAction
import app.queue.ReportBaseActivity
import app.queue.ReportListAction
import app.queue.ReportResultAction
import app.queue.ReportTextWatcher

class QueueReportActivity : ReportBaseActivity() {

    private val viewModel : QueueReportViewModel by viewModels()
    lateinit var binding : ReportBaseBinding
    var reportAdapter: ReasonAdapter? = null
    var reportReason = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.actv_queue_report)
        binding.lifecycleOwner = this

        setupToolbar(binding.toolbar)

        val isReport = intent.getBooleanExtra("isReport", false)
        viewModel.isProcessing = isReport

        binding.reportIllegal.visibility = if (!isReport) View.GONE else View.VISIBLE

        if (isReport) {
            binding.queueReportEtc.hint = getString(R.string.queue_report_hint)
            binding.toolbarTitle.text = getString(R.string.queue_report_reason)
            binding.reportButton.text = getString(R.string.queue_report)
        } else {
            binding.queueReportEtc.hint = getString(R.string.queue_revert_hint)
            binding.illegalCheckBox.isChecked = true
            binding.toolbarTitle.text = getString(R.string.queue_revert_reason)
            binding.reportButton.text = getString(R.string.queue_revert)
        }

        binding.queueReportEtc.addTextChangedListener(ReportTextWatcher(this))
        binding.reportButton.setOnClickListener(ClickDispatcher(13, this))
        binding.reportIllegal.setOnClickListener(ClickAction(11, this))

        reportAdapter = ReasonAdapter(ReasonSelectAction(this))
        binding.reasonList.adapter = reportAdapter
        viewModel.viewModelScope.launch(block = GetReportListContinuation(viewModel, null))

        viewModel.isLoadingState.observe(this, ProgressVisibilityAction(this))
        viewModel.isReportEnabled.observe(this, ReportResultAction(this))
        viewModel.queueQuestions.observe(this, ReportListAction(this))

    }

    companion object{
        const val defaultValue = 0
    }

}
