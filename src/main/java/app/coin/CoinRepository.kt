/*
 * Declares a paged stream of wallet actions for a type string.
 */
package app.coin

import androidx.paging.PagingData
import wallet.WalletActionDto
import kotlinx.coroutines.flow.Flow

interface CoinRepository {
    fun fetchCoins(type: String): Flow<PagingData<WalletActionDto>>
}
