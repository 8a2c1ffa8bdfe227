package com.tortario.qandateacher.profile.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.tortario.qandateacher.R
import com.tortario.qandateacher.profile.ui.viewmodel.StatisticsViewModel
import profile.StatisticsBaseActivity
import profile.StatisticsView
import app.chat.report.ToastUtils

class StatisticsActivity : StatisticsBaseActivity() {
    private val viewModel by viewModels<StatisticsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen needs the "statistics" extra. Without it, it shows a toast and finishes
        // before any content is set.
        val statistics =
            intent.getParcelableExtra<TeacherStatisticsVO>("statistics")
        if (statistics == null) {
            ToastUtils.showToastForActivity(this, R.string.error_retry)
            finish()
            return
        }
        setContent {
            StatisticsView(
                statistics,
                viewModel,
                { onBackPressed() },
                { startActivity(Intent(this, StatisticsHelpActivity::class.java)) }
            )
        }
    }
}
