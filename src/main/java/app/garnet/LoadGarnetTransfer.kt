/*
 * Fetches one coin transfer on the activity's lifecycle scope and fills the read screen with
 * sender, message, date and coin count. A received transfer also shows its thank message and
 * receive time. An unreceived one instead makes the send button open the reply screen. Failures
 * are only logged, and the views keep whatever they showed before.
 */
package app.garnet

import androidx.lifecycle.lifecycleScope
import com.tortario.qandateacher.R
import com.tortario.qandateacher.presentation.garnet.ReadGarnetActivity
import com.tortario.qandateacher.presentation.garnet.ReplyGarnetActivity
import kotlinx.coroutines.launch
import logging.Logs
import util.formatTimestamp

fun ReadGarnetActivity.loadGarnetTransfer() {
    lifecycleScope.launch {
        runCatching {
            garnetRepository.getCoinTransfer(garnetId)
        }.onSuccess { detail ->
            binding.apply {
                sixthText.text = "From. ${detail.senderNickname}"
                thirdText.text = detail.giftMessage
                // date
                secondText.text = detail.createdAt.formatTimestamp(this@loadGarnetTransfer)
                // count
                firstText.text = "${detail.count} ${getString(R.string.coin_count_unit)}"
                // reply garnet
                if (detail.receivedAt != null) {
                    binding.fifthText.text = detail.thankMessage
                    binding.fourthText.text =
                        detail.receivedAt?.formatTimestamp(this@loadGarnetTransfer)
                } else {
                    // This listener is attached only while receivedAt is null, and it passes the
                    // transfer id as a Long plus the sender nickname to the reply screen.
                    binding.sendButton.setOnClickListener {
                        startActivity(ReplyGarnetActivity.newIntent(this@loadGarnetTransfer, detail.id.toLong(), detail.senderNickname))
                    }
                }
            }
        }.onFailure {
            Logs.logThrowable(it)
        }
    }
}
