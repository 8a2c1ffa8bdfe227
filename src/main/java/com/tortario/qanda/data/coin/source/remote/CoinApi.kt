/*
 * Declares the wallet requests under /coin-service/v1/wallets/currentLocale: reading the wallet,
 * listing its actions page by page, and a welcome-coin POST. Every method returns an unstarted
 * Call.
 */
package com.tortario.qanda.data.coin.source.remote

import wallet.WalletActionsResponse
import wallet.WalletDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CoinApi {
    @GET("/coin-service/v1/wallets/currentLocale")
    fun getWallet(): Call<WalletDto>

    /**
     * A null argument is omitted from the query. Passing all three as null requests the bare
     * actions path, and pageSize = 20 alone adds only ?pageSize=20.
     */
    @GET("/coin-service/v1/wallets/currentLocale/actions")
    fun getWalletActions(
        @Query("pageSize") pageSize: Int?,
        @Query("pageToken") pageToken: String?,
        @Query("filter") filter: String?
    ): Call<WalletActionsResponse>

    /**
     * This POST has no body parameter, so Retrofit supplies an empty body. The Unit type means
     * only the status matters.
     */
    @POST("/coin-service/v1/wallets/currentLocale/giveTeacherWelcomeCoin")
    fun welcomeCoin(): Call<Unit>
}
