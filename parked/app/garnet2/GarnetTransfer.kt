package app.garnet2

import ls.e

/**
 * receivedAt may be null; createdAt is always present.
 */
data class GarnetTransfer(

    val id: Int,

    val count: Int,

    val gift_message: String,

    val thank_message: String,

    val senderNickname: String,

    val createdAt: e,

    val receivedAt: e?
)
