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
import dagger.hilt.android.AndroidEntryPoint
import zenvirex.AppGraph
import app.dialog.BasicDialog
import kotlinx.coroutines.launch
import popup.PopupOptions
import verify.ui.VerifyConfirmHiltActivity
import logging2.VerifyConfirmScreen

@AndroidEntryPoint
class VerifyConfirmActivity : VerifyConfirmHiltActivity() {

    private val viewModel: VerifyConfirmViewModel by viewModels()

    private fun onTextButtonClick() {
        val title = getString(R.string.step_confirm_bottom_title)
        val content = getString(R.string.step_confirm_bottom_content)

        // The dialog reads its title and content from these argument keys, and fragment arguments
        // are restored when the dialog is recreated.
        BottomDialog().apply {
            arguments = bundleOf(
                "extra_title" to title,
                "extra_content" to content
            )
        }.show(supportFragmentManager, "confirmInfo")
    }

    override fun onBackPressed() {
        val dialog = BasicDialog(this, PopupOptions(null))
        dialog.setTitleText(getString(R.string.alert_finish))
        // Leaving goes to the main screen and closes this one, instead of returning to the
        // verification steps.
        dialog.setPositiveButton(getString(R.string.btn_exit), onClickListener = {
            dialog.dismiss()
            startActivity(AppGraph.appNavigator.mainIntent(this@VerifyConfirmActivity))
            finish()
        })
        dialog.setNegativeButton(getString(R.string.btn_cancel), onClickListener = {
            dialog.dismiss()
        })
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            viewModel.viewModelScope.launch { viewModel.fetchVerifyState() }
            viewModel.viewModelScope.launch { viewModel.fetchNotificationState() }

            VerifyConfirmScreen(
                event = viewModel,
                onConfirmButtonClick = {
                    onConfirmButtonClick()
                },
                onTextButtonClick = {
                    onTextButtonClick()
                },
                onToolbarBackButtonClick = {
                    val intent = AppGraph.appNavigator.mainIntent(this@VerifyConfirmActivity)
                    startActivity(intent)
                }
            )
        }

    }

    override fun onResume() {
        super.onResume()
        // Notification state is fetched again on each resume, for example after coming back from
        // the settings screen opened by the confirm button.
        lifecycleScope.launch {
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
