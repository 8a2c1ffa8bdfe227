/*
 * Picks a websocket URL from one of three sources, connects the activity's transceiver with the
 * activity as lifecycle owner and scope, then runs the postback check.
 */
package app.activity

import androidx.lifecycle.lifecycleScope
import com.tortario.qandateacher.presentation.ContactActivity
import logging.Logs

/**
 * チャットの開始を試みます。
 *
 * [roomId]と[reportId]が両方`null`の場合はチャットURLリポジトリから接続先を取得し、
 * [reportId]がある場合はそのレポートのチャットルームに、それ以外は[roomId]のチャットに接続します。
 *
 * 接続すると、[onChatStarted] が呼び出されます。
 */
internal suspend fun ContactActivity.startChatCoroutine(roomId: String?, reportId: String?) {
    // Only this path builds with getUrlV3 and logs success or failure analytics events.
    if (roomId == null && reportId == null) {
        runCatching {
            chatUrlRepository.getContactUrl()
        }.onSuccess { contactRoomInfo ->
            val finalUrl = chatUrlRepository.getUrlV3(contactRoomInfo.websocketUrl)
            val lifecycleOwner = this
            transceiver.connect(finalUrl, lifecycleOwner, lifecycleOwner.lifecycleScope)
            // The postback check follows connect on every path that connects, and is skipped when
            // a lookup fails.
            ContactActivity.checkPostbackFetch(this)
            firebaseTracker.logEvent("CHAT_SOCKET_SUCCESS")
        }.onFailure { th ->
            firebaseTracker.logEvent("CHAT_SOCKET_FAILURE")
            Logs.logThrowable(th)
        }
    } else if (reportId != null) {
        runCatching {
            // reportId must be a decimal integer such as "12" giving 12; a NumberFormatException
            // is caught and only logged, so no connection is made.
            reportRepository.getReportRoom(Integer.parseInt(reportId))
        }.onSuccess { report ->
            val finalUrl2 = chatUrlRepository.getUrlV1(report.chatRoomInfo.websocketUrl)
            val lifecycleOwner2 = this
            transceiver.connect(finalUrl2, lifecycleOwner2, lifecycleOwner2.lifecycleScope)
            ContactActivity.checkPostbackFetch(this)
        }.onFailure { th2 ->
            Logs.logThrowable(th2)
        }
    } else {
        // roomId cannot be null here because reportId is null and the first branch took the case
        // where both are null; this branch has no runCatching, so errors propagate.
        val finalUrl3 = chatUrlRepository.getUrlV1(requireNotNull(roomId))
        val lifecycleOwner3 = this
        transceiver.connect(finalUrl3, lifecycleOwner3, lifecycleOwner3.lifecycleScope)
        ContactActivity.checkPostbackFetch(this)
    }
}
