package app.coin2

import app.wallet.WalletAction
import com.tortario.qanda.data.coin.source.remote.CoinApi
import k4.v1_2
import k4.w1_2
import retrofit2.await

class CoinHistoryPagingSource(var coinApi: CoinApi, var type: String?) : v1_2<String, WalletAction>() {

    /**
     * Returns null when state.b is null or when state.a finds nothing for it.
     */
    override fun b(state: w1_2<String, WalletAction>): String? {
        return state.b?.let { anchorPosition ->
            state.a(anchorPosition.toInt())?.c
        }
    }

    override suspend fun d(params: v1_2.a_2<String>): v1_2.b_2<String, WalletAction> = runCatching {
        // type picks a query fragment; any other value, including null, passes null.
        coinApi.getWalletActions(
            params.a,
            params.a(),
            when (type) {
                "add" -> "activityType=ADD"
                "sub" -> "activityType=SUBTRACT"
                "month" -> "expiringThirtyDays=true"
                else -> null
            }
        ).await()
    }.mapCatching { data ->
        val actions = data.actions.map { dto ->
            WalletAction(dto.id, dto.amount, dto.createdAt, dto.activityType, dto.description, dto.expiredAt)
        }
        v1_2.b_2.b_3(actions, null, data.nextPageToken)
    }.getOrElse { e ->
        iu.a_2.a.c(e)
        // Any failure, from the call or from mapping, goes to iu.a_2.a.c and is wrapped by
        // v1_2.b_2.a_2 instead of being thrown.
        v1_2.b_2.a_2(e)
    }
}
