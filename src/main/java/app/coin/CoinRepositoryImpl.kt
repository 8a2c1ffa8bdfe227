/*
 * Builds a paging flow with twenty items per page. The Pager calls the factory lambda each time it
 * needs a source, so every generation, such as one after invalidation, gets a fresh
 * CoinHistoryPagingSource for the same type.
 */
package app.coin

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.coin2.CoinHistoryPagingSource
import wallet.WalletActionDto
import com.tortario.qanda.data.coin.source.remote.CoinApi
import kotlinx.coroutines.flow.Flow

class CoinRepositoryImpl(
    private val coinApi: CoinApi
) : CoinRepository {
    override fun fetchCoins(type: String): Flow<PagingData<WalletActionDto>> =
        Pager(PagingConfig(pageSize = 20)) {
            CoinHistoryPagingSource(coinApi, type)
        }.flow

}
