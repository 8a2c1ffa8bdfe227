/*
 * Serializable record of a garnet transfer exchanged as JSON, with snake_case keys mapped to
 * camelCase properties.
 */
package app.membership.data

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id and count fall back to 0, and receivedAt to null, when their keys are absent. Both timestamps
 * are read and written as ISO-8601 text.
 */
@Serializable
data class GarnetTransferDto(
    @SerialName("id")
    var id: Int = 0,
    @SerialName("count")
    var count: Int = 0,
    @SerialName("gift_message")
    var giftMessage: String,
    @SerialName("thank_message")
    var thankMessage: String,
    @SerialName("sender_nickname")
    var senderNickname: String,
    @Serializable(with = InstantIso8601Serializer::class)
    @SerialName("created_at")
    var createdAt: Instant,
    @Serializable(with = InstantIso8601Serializer::class)
    @SerialName("received_at")
    var receivedAt: Instant? = null,
)
