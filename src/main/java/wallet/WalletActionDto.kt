/*
 * Describes one wallet coin action as a serializable record, with both Instant fields encoded as
 * ISO-8601 strings.
 */
package wallet

import kotlinx.serialization.SerialName
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant

/**
 * The fixed serial name keeps the encoded type name the same if this class is renamed or moved.
 */
@Serializable
@SerialName("com.tortario.qanda.data.coin.model.WalletActionDto")
data class WalletActionDto(
    val actionType: String,
    val actionTypeTitle: String,
    @Serializable(with = InstantIso8601Serializer::class)
    val actTime: Instant,
    val changeCoin: Int,
    val coinType: String,
    @Serializable(with = InstantIso8601Serializer::class)
    val coinExpireTime: Instant,
)
