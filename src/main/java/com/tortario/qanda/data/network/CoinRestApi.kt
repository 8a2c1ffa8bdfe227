/*
 * Declares two suspend requests on the coin credit resource addressed by a Long id: one reads the
 * transfer and one receives it with a message.
 */
package com.tortario.qanda.data.network

import app.membership.data.GarnetTransferDto
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CoinRestApi {
    @GET("/api/v3/payment/credit/coin/{id}/")
    suspend fun getCoinTransfer(@Path("id") id: Long): GarnetTransferDto

    /**
     * The id goes into the path and the message becomes the receive_message form field. Completion
     * means a successful status; an error status throws.
     */
    @FormUrlEncoded
    @POST("/api/v3/payment/credit/coin/{id}/receive/")
    suspend fun receiveCoin(
        @Path("id") id: Long,
        @Field("receive_message") message: String
    )
}
