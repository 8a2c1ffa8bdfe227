/*
 * Shows the dialog for the chat's current report type: a reason checklist for REVERT or a
 * confirmation for REPORT, and nothing for any other type. Each path gives a reason callback to
 * its listener together with the dialog. The callback sends a revert or report query carrying the
 * reason as an extra argument. When sending returns false, it shows a toast that names the failed
 * postback.
 */
package app.chat.observers

import app.chat.report.EtcReasonSelectListener
import app.chat.report.ReportReasonClickListener
import app.chat.report.showToastMessage
import app.dialog.BasicDialog
import app.dialog.SelectOptionDialog
import app.popup.PopupOptions
import app.remoteconfig.RemoteConfigQuery
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.view.CheckBoxItem
import com.tortario.qandateacher.presentation.chat.ChatActivity
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

fun ChatActivity.showReportDialog() {
    // The dialog chosen depends only on chatState.reportType at the moment of the call.
    when (chatState.reportType) {
        ReportType.REVERT -> {
            val localStore = viewModel.localStore
            // Sends revert_question with the reason. On a false return, send_submit_revert is
            // formatted into the postback error string and shown as a toast.
            val callback =
                { reason: String ->
                    if (!viewModel.chatViewState.sendMessage(
                            RemoteConfigQuery.RemoteConfigQueryAlpha.buildQuery(
                                option = "answer\$revert_question",
                                extraArguments = buildJsonObject { put("reason", reason) }
                            )
                        )
                    ) {
                        val error = String.format(
                            getString(R.string.error_chat_reply_postback),
                            "send_submit_revert"
                        )
                        showToastMessage(this, error)
                    }
                }
            // Reasons use fixed ids 1 to 5, id 6 is added only for Korean, and report_etc always
            // takes id 15. A Korean list therefore has seven items and any other language has six.
            val items = arrayListOf(
                CheckBoxItem(1, getString(R.string.report_reason_1), null),
                CheckBoxItem(2, getString(R.string.report_reason_2), null),
                CheckBoxItem(3, getString(R.string.report_reason_3), null),
                CheckBoxItem(4, getString(R.string.report_reason_4), null),
                CheckBoxItem(5, getString(R.string.report_reason_5), null)
            )
            // The sixth reason is only offered in Korean
            if (localStore.language == "ko") {
                items.add(CheckBoxItem(6, getString(R.string.report_reason_6), null))
            }
            items.add(CheckBoxItem(15, getString(R.string.report_etc), null))

            val dialog = SelectOptionDialog(this, items, PopupOptions(0))
            dialog.setTitle(R.string.select_report_reason)
            dialog.checkBoxCallback = EtcReasonSelectListener(this, callback, dialog)
            dialog.setNegativeButton(getString(R.string.btn_close))
            dialog.show()
        }
        ReportType.REPORT -> {
            // Same shape as the revert callback, but it sends report_question and names
            // send_submit_report in the error toast.
            val callback: (reason: String) -> Unit = { reason ->
                if (!viewModel.chatViewState.sendMessage(
                        RemoteConfigQuery.RemoteConfigQueryAlpha.buildQuery(
                            option = "answer\$report_question", extraArguments = buildJsonObject { put("reason", reason) }
                        )
                    )
                ) {
                    val error = String.format(
                        getString(R.string.error_chat_reply_postback),
                        "send_submit_report"
                    )
                    showToastMessage(this, error)
                }
            }
            val dialog = BasicDialog(this, PopupOptions(0))
            dialog.setTitleText(getString(R.string.dialog_confirm_report_title))
            dialog.setContentText(getString(R.string.report_alert))
            // Confirming goes through ReportReasonClickListener with the callback and the dialog.
            // Cancel only dismisses the dialog.
            dialog.setPositiveButton(
                getString(R.string.btn_ok),
                ReportReasonClickListener(this, callback, dialog)
            )
            dialog.setNegativeButton(
                getString(R.string.btn_cancel)
            ) { dialog.dismiss() }
            dialog.show()
        }
        else -> {}
    }
}
