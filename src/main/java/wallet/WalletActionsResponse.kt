/*
 * Carries a list of wallet actions and an optional nextPageToken, which deserialization accepts as
 * null.
 */
package wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.coin.model.WalletActionsResponse")
data class WalletActionsResponse(
    val actions: List<WalletActionDto>,
    val nextPageToken: String?,
)
