package com.tortario.qandateacher.setting.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import base.BaseActivity
import theme.AppTheme

class UserWithDrawActivity : BaseActivity() {
    private val viewModel by viewModels<UserWithdrawViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is built with Compose inside AppTheme, and this activity is passed in as the
        // context.
        setContent {
            AppTheme {
                WithdrawScreenContent(context = this)
            }
        }
    }
}
