package com.tortario.qandateacher.shop.presentation.history

import android.os.Bundle
import androidx.activity.compose.setContent
import app.ui.chip.PreviewQandaTheme
import preview.BaseActivity

class WithdrawalHistoryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is passed down so the top bar can trigger its back handling.
        setContent {
            PreviewQandaTheme {
                WithdrawalHistoryContent(this)
            }
        }
    }
}
