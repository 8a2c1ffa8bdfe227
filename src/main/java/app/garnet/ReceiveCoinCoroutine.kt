/*
 * Sends the typed thank message to receive the coin transfer, then shows a success snackbar and
 * closes the reply screen. On failure it logs the error and offers a retry action.
 */
package app.garnet

import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.tortario.qandateacher.R
import com.tortario.qandateacher.presentation.garnet.ReplyGarnetActivity
import kotlinx.coroutines.launch
import logging.Logs

fun ReplyGarnetActivity.send() {
    lifecycleScope.launch {
        runCatching {
            garnetRepository.receiveCoin(id, binding.messageEdit.text.toString())
        }.onSuccess {
            Snackbar.make(binding.sendButton, R.string.snack_receive_coin_success, Snackbar.LENGTH_SHORT).show()
            finish()
        }.onFailure {
            Logs.logThrowable(it)
            Snackbar.make(binding.sendButton, R.string.snack_receive_coin_error, Snackbar.LENGTH_SHORT).apply {
                setAction(R.string.btn_retry) {
                    // Retry calls send again, which reads the message field anew, so any edits
                    // made after the failure are what gets sent.
                    send()
                }
                show()
            }
        }
    }
}
