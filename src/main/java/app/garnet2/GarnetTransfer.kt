/*
 * Carries a transfer's count, gift and thank messages, sender nickname, creation time and optional
 * receipt time.
 */
package app.garnet2

import kotlinx.datetime.Instant

data class GarnetTransfer(

    val id: Int,

    val count: Int,

    val giftMessage: String,

    val thankMessage: String,

    val senderNickname: String,

    val createdAt: Instant,

    val receivedAt: Instant?
)
