/*
 * Hosts the withdrawal history screen. After the base setup in onCreate, it sets Compose content
 * wrapped in PreviewQandaTheme and passes itself down the tree, so the screen's back button can
 * call the activity's back handling.
 */
package com.tortario.qandateacher.shop.presentation.history

import android.os.Bundle
import androidx.activity.compose.setContent
import app.ui.chip.PreviewQandaTheme
import baseapp.presentation.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class WithdrawalHistoryActivity : Hilt_WithdrawalHistoryActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PreviewQandaTheme {
                WithdrawalHistoryContent(this)
            }
        }
    }
}
