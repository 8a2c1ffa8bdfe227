/*
 * Shows teacher statistics passed in by the caller as a TeacherStatisticsVO extra under the key
 * "statistics". The screen gets that value, a view model, and back and help actions bound to this
 * activity. Without the extra it shows a retry toast and closes.
 */
package com.tortario.qandateacher.profile.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.tortario.qandateacher.R
import com.tortario.qandateacher.profile.ui.viewmodel.StatisticsViewModel
import app.chat.report.showToastForActivity
import app.ui.search.StatisticsScreen
import baseapp.presentation.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class StatisticsActivity : Hilt_StatisticsActivity() {
    private val viewModel by viewModels<StatisticsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read back through TeacherStatisticsVO.CREATOR, so the sender must put the same type
        // under this exact key.
        val statistics =
            intent.getParcelableExtra<TeacherStatisticsVO>("statistics")
        if (statistics == null) {
            showToastForActivity(this, R.string.error_retry)
            // The return after finish keeps setContent from running with a null value.
            finish()
            return
        }
        setContent {
            StatisticsScreen(
                statistics,
                viewModel,
                StatisticsBackAction(this),
                StatisticsHelpAction(this)
            )
        }
    }
}
