/*
 * Shows the verification confirm screen in Compose, backed by VerifyConfirmViewModel, which is
 * asked for the verify state on creation and for the notification state on creation and again on
 * each resume. The screen's three buttons lead to the settings screen, to an info bottom sheet and
 * to the notification list. Back asks for confirmation and, on exit, opens the main screen before
 * closing.
 */
package com.tortario.qandateacher.verify.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.bottomsheet.BottomDialog
import com.tortario.qandateacher.R
import com.tortario.qandateacher.verify.presentation.viewmodel.VerifyConfirmViewModel
import android.content.Intent
import baseapp.presentation.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import graph.AppGraph
import app.dialog.BasicDialog
import kotlinx.coroutines.launch
import app.popup.PopupOptions
import verify.ui.VerifyConfirmScreen

@AndroidEntryPoint(BaseActivity::class)
class VerifyConfirmActivity : Hilt_VerifyConfirmActivity() {

    private val viewModel: VerifyConfirmViewModel by viewModels()

    private fun onTextButtonClick() {
        val title = getString(R.string.step_confirm_bottom_title)
        val content = getString(R.string.step_confirm_bottom_content)

        // BottomDialog reads its text from the "extra_title" and "extra_content" arguments, and
        // "confirmInfo" is its fragment tag.
        BottomDialog().apply {
            arguments = bundleOf(
                "extra_title" to title,
                "extra_content" to content
            )
        }.show(supportFragmentManager, "confirmInfo")
    }

    override fun onBackPressed() {
        // Back shows a confirmation dialog instead of closing the screen at once.
        val dialog = BasicDialog(this, PopupOptions(null))
        dialog.setTitleText(getString(R.string.alert_finish))
        dialog.setPositiveButton(getString(R.string.btn_exit)) {
            dialog.dismiss()
            // Exit opens the main screen before finishing, so closing this screen does not leave
            // the app.
            startActivity(AppGraph.appNavigator.newMainIntent(this@VerifyConfirmActivity))
            finish()
        }
        dialog.setNegativeButton(getString(R.string.btn_cancel)) {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These use the ViewModel's scope, so a recreated activity does not cancel them, and each
        // onCreate starts them again.
        viewModel.viewModelScope.launch { viewModel.fetchVerifyState() }
        viewModel.viewModelScope.launch { viewModel.fetchNotificationState() }
        setContent {
            VerifyConfirmScreen(
                verifyConfirmViewModel = viewModel,
                onSettingButtonClick = {
                    onConfirmButtonClick()
                },
                onInfoButtonClick = {
                    onTextButtonClick()
                },
                onNotiButtonClick = {
                    // The notification list, by name: it belongs to the notification screens.
                    startActivity(Intent().setClassName(this, "com.tortario.qandateacher.presentation.notification.NotificationActivity"))
                }
            )
        }

    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // The fetch runs in viewModelScope, so stopping the activity does not cancel it; the
            // outer lifecycleScope job only starts it.
            viewModel.viewModelScope.launch { viewModel.fetchNotificationState() }
        }
    }
    private fun onConfirmButtonClick() {
        val intent = AppGraph.settingNavigator.newIntent(this)
        startActivity(intent)
    }

    companion object {
        const val START_INDEX = 0
    }
}
