/*
 * Checks that the answer is long enough and, after a yes/no confirmation, submits it. Answers that
 * are empty or too short only show a toast. Otherwise, when the network is available, confirming
 * shows a progress dialog, builds one reply per message and sends a submit_answer query. On
 * success AnsweredTrackingAction logs the event, marks the answer submitted and closes the dialog.
 * On failure a retry toast with code 005 appears and the dialog closes.
 */
package app.chat.observers

import androidx.lifecycle.lifecycleScope
import app.chat.report.showToastResource
import app.remoteconfig.RemoteConfigQuery
import data.chat.SendAnswerReplyDto
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import app.dialog.BasicDialog
import com.tortario.qandateacher.R
import com.tortario.qandateacher.presentation.chat.ChatActivity

fun ChatActivity.checkAndSubmit() {
    val local = viewModel
    // Too short when there are no answers, or when every answer lacks a subtitle
    // and the trimmed titles together stay below the locale's minimum length
    val allText = local.messages.isEmpty() || (local.messages.all { it.subtitle.isBlank() } && run {
        var length = 0
        local.messages.forEach { difference ->
            length += difference.title.toString().trim().length
        }
        when {
            // Example: three text messages of 6, 5 and 4 trimmed characters total 15. That is too
            // short for es_ES or pt_BR (below 20) and long enough for en_US, Indonesian, th_TH and
            // every other locale.
            local.localStore.locale == "es_ES" || local.localStore.locale == "pt_BR" -> length < 20
            local.localStore.locale == "en_US" || local.localStore.isIndonesian ||
                local.localStore.locale == "th_TH" -> length < 15
            else -> length < 10
        }
    })

    if (allText) {
        showToastResource(this, R.string.toast_need_at_least_one_answer)
    } else {
        runIfNetworkAvailable {
            val dialog = BasicDialog(this)
            dialog.setContentText(getString(R.string.dialog_submit_answer))
            dialog.setPositiveButton(getString(R.string.btn_yes)) {
                // The progress dialog runs on its own coroutine and closes after its delay,
                // whatever the send returns.
                lifecycleScope.launch { showProgressWithDelay() }
                // Items of view type 41 carry the text, all others the image key. Order follows
                // the chat, so the submitted list matches what the teacher wrote.
                val replies = buildJsonArray {
                    local.messages.forEach { item ->
                        val isText = item.viewType == 41
                        // Each reply fills exactly one of its two fields and leaves the other
                        // null.
                        add(Json.encodeToJsonElement(SendAnswerReplyDto(if (isText) item.title else null, if (isText) null else item.subtitle)))
                    }
                }
                if (local.chatViewState.sendMessage(
                        RemoteConfigQuery.RemoteConfigQueryAlpha.buildQuery(
                            option = "answer\$submit_answer",
                            extraArguments = buildJsonObject { put("replies", replies) }
                        )
                    )
                ) {
                    AnsweredTrackingAction(this, dialog).invoke()
                } else {
                    showRetryToast("005")
                    dialog.dismiss()
                }
            }
            dialog.setNegativeButton(
                getString(R.string.btn_no)
            ) { dialog.dismiss() }
            dialog.show()
        }
    }
}
