/*
 * Shows the settings screen as Compose content and connects it to SettingViewModel. On creation it
 * starts the question-queue setup, keeps the notification-update flow collected, and watches the
 * shared result; a successful true result shows a toast, logs out of Facebook and restarts the
 * process.
 */
package com.tortario.qandateacher.setting.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.chat.report.showToastForActivity
import app.model2.UserRepository
import app.result.Result
import app.setting.setMyQuestionQueueCoroutine
import app.ui.chip.QandaTheme
import baseapp.presentation.BaseActivity
import com.airbnb.deeplinkdispatch.DeepLink
import com.facebook.login.LoginManager
import com.jakewharton.processphoenix.ProcessPhoenix
import com.tortario.qandateacher.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@DeepLink
@AndroidEntryPoint(BaseActivity::class)
class SettingActivity : Hilt_SettingActivity() {

    @Inject
    lateinit var repository: UserRepository

    val viewModel by viewModels<SettingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            QandaTheme {
                SettingScreenContent(this)
            }
        }

        // viewModelScope outlives configuration changes, so this work is not cancelled when the
        // activity is recreated, though each onCreate launches it again.
        viewModel.viewModelScope.launch {
            viewModel.setMyQuestionQueueCoroutine()
        }

        // The empty block discards every value; collecting just keeps the flow running while
        // lifecycleScope lives.
        lifecycleScope.launch {
            viewModel.updateAllNotificationFlow.collect {
            }
        }

        viewModel.resultLiveDataShared.observe(this) { response ->
            if ((response as? Result.Success)?.data == true) {
                showToastForActivity(this, R.string.snack_logout_success)
                LoginManager.getInstance().logOut()
                // Restart the app process after a successful logout
                ProcessPhoenix.triggerRebirth(this)
                finish()
            }
        }
    }
}
