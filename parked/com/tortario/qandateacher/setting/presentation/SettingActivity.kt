package com.tortario.qandateacher.setting.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.chat.report.showToastForActivity
import app.extensions.dataOrNull
import app.model2.UserRepository
import app.setting.BaseActivity
import app.setting.SetMyQuestionQueueCoroutine
import app.ui.chip.PreviewQandaTheme
import com.airbnb.deeplinkdispatch.DeepLink
import com.facebook.login.q_2
import com.jakewharton.processphoenix.ProcessPhoenix
import com.tortario.qandateacher.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@DeepLink
@AndroidEntryPoint
class SettingActivity : BaseActivity() {

    @Inject
    lateinit var repository: UserRepository

    val viewModel by viewModels<SettingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            PreviewQandaTheme {
                SettingScreenContent(this)
            }
        }

        // Runs in the view model's scope, so it survives configuration changes and is cancelled
        // only when the view model is cleared.
        viewModel.viewModelScope.launch {
            app.setting.SetMyQuestionQueueCoroutine()
        }

        lifecycleScope.launch {
            viewModel.updateAllNotificationFlow.collect {
            }
        }

        // Only a response whose data is exactly true acts here. Null, false or failed results are
        // ignored. The toast is shown before the process restart.
        viewModel.resultLiveDataShared.observe(this) { response ->
            if (response.dataOrNull() == true) {
                showToastForActivity(R.string.snack_logout_success)
                q_2.j.a().e()
                // Restart the app process after a successful logout
                ProcessPhoenix.a(this)
                finish()
            }
        }
    }
}
