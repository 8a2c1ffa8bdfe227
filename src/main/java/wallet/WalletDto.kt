/*
 * Holds four serializable Int coin balances under a fixed serial name that does not change if the
 * class is renamed.
 */
package wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.coin.model.WalletDto")
data class WalletDto(
    val totalCoin: Int,
    val freeCoin: Int,
    val paidCoin: Int,
    val expiringThirtyDaysCoin: Int,
)
