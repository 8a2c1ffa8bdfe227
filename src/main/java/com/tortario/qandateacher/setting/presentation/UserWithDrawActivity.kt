/*
 * Hosts the withdrawal screen: on creation it sets Compose content that draws
 * WithdrawScreenContent inside QandaTheme, passing the activity itself as the context.
 */
package com.tortario.qandateacher.setting.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.ui.chip.QandaTheme
import baseapp.presentation.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class UserWithDrawActivity : Hilt_UserWithDrawActivity() {
    /**
     * Created lazily on first access and kept for this activity's lifetime; onCreate never reads
     * it.
     */
    val viewModel by viewModels<UserWithdrawViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            QandaTheme {
                WithdrawScreenContent(context = this)
            }
        }
    }
}
