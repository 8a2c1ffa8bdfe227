package wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ls.e

/**
 * The explicit serial name stays fixed even if this class is renamed or moved.
 */
@Serializable
@SerialName("com.tortario.qanda.data.coin.model.WalletActionDto")
data class WalletActionDto(
    val actionType: String,
    val actionTypeTitle: String,
    @Serializable(with = ns.e::class)
    val actTime: e,
    val changeCoin: Int,
    val coinType: String,
    @Serializable(with = ns.e::class)
    val coinExpireTime: e,
)
