package app.coin2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.tortario.qanda.data.coin.source.remote.CoinApi
import retrofit2.await
import timber.log.Timber
import wallet.WalletActionDto

class CoinHistoryPagingSource(var coinApi: CoinApi, var type: String?) : PagingSource<String, WalletActionDto>() {

    /**
     * Returns null when there is no anchor position or no page near it.
     */
    override fun getRefreshKey(state: PagingState<String, WalletActionDto>): String? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, WalletActionDto> = runCatching {
        // type picks a query fragment; any other value, including null, passes null.
        coinApi.getWalletActions(
            params.loadSize,
            params.key,
            when (type) {
                "add" -> "activityType=ADD"
                "sub" -> "activityType=SUBTRACT"
                "month" -> "expiringThirtyDays=true"
                else -> null
            }
        ).await()
    }.mapCatching { data ->
        LoadResult.Page(data.actions, null, data.nextPageToken) as LoadResult<String, WalletActionDto>
    }.getOrElse { e ->
        Timber.e(e)
        // Any failure, from the call or from mapping, is logged and wrapped in LoadResult.Error
        // instead of being thrown.
        LoadResult.Error(e)
    }
}
