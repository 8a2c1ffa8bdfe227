package app.chat.observers

import app.chat.report.showToast
import app.dialog.BasicDialog
import com.tortario.qandateacher.R
import com.tortario.qandateacher.presentation.chat.ChatActivity

fun ChatActivity.checkAndSubmit() {
    val local = viewModel
    // Too short when there are no answers, or when every answer lacks a subtitle
    // and the trimmed titles together stay below the locale's minimum length
    val allText = local.messages.isEmpty() || (local.messages.all { it.subtitle.isBlank() } && run {
        // Example: titles "  abc " and "defgh" trim to 3 + 5 = 8. That is below 10, so the default
        // locale blocks it, and es_ES needs 20. One non-blank subtitle skips this count.
        var length = 0
        local.messages.forEach { difference ->
            length += difference.title.toString().trim().length
        }
        when {
            local.localStore.locale == "es_ES" || local.localStore.locale == "pt_BR" -> length < 20
            local.localStore.locale == "en_US" || local.localStore.isIndonesia ||
                local.localStore.locale == "th_TH" -> length < 15
            else -> length < 10
        }
    })

    if (allText) {
        showToast(R.string.toast_need_at_least_one_answer)
    } else {
        // The confirmation only appears with a network connection. Choosing "yes" tracks the
        // answer and marks it submitted.
        runIfNetworkAvailable {
            val dialog = BasicDialog(this)
            dialog.setContentText(getString(R.string.dialog_submit_answer))
            dialog.setPositiveButton(
                getString(R.string.btn_yes),
                AnsweredTrackingAction(this, dialog)
            )
            dialog.setNegativeButton(
                getString(R.string.btn_no)
            ) { dialog.dismiss() }
            dialog.show()
        }
    }
}
