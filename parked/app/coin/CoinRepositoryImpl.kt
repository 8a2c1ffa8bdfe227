package app.coin

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.coin2.CoinHistoryPagingSource
import app.wallet.WalletAction
import com.tortario.qanda.data.coin.source.remote.CoinApi
import kotlinx.coroutines.flow.Flow

class CoinRepositoryImpl(
    private val coinApi: CoinApi
) : CoinRepository {
    override fun fetchCoins(type: String): Flow<PagingData<WalletAction>> =
        Pager(PagingConfig()) {
            CoinHistoryPagingSource(coinApi, type)
        }.flow

}
