package coin.repository

import app.wallet.Wallet
import login.session.SessionSource
import com.tortario.qanda.data.coin.source.remote.CoinApi
import retrofit2.await

/**
 * CoinRepository 구현체.
 *
 * 원격 CoinApi 를 호출해 지갑 정보를 조회하고 웰컴 코인을 지급받는다.
 */
class CoinRepositoryImpl(
    private val coinApi: CoinApi
) : SessionSource {

    /**
     * Each of the four coin counts is copied unchanged from the API response into a new Wallet.
     */
    override suspend fun getCurrentUser(): Wallet {
        return coinApi.getWallet().await().run {
            Wallet(
                totalCoin = totalCoin.toLong(),
                freeCoin = freeCoin.toLong(),
                paidCoin = paidCoin.toLong(),
                expiringThirtyDaysCoin = expiringThirtyDaysCoin.toLong()
            )
        }
    }

    /**
     * 웰컴 코인 지급 API 를 호출한다.
     */
    override suspend fun clearSession() {
        // The response body is never read. The call is made only for its effect, and await still
        // throws if the request fails.
        coinApi.welcomeCoin().await()
    }
}
