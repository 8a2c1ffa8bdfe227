/*
 * Declares two requests to the config service, both marked with the No-Authentication header. One
 * fetches all configs; the other fetches a named batch.
 */
package com.tortario.qanda.data.network

import app.remoteconfig.RemoteConfigsDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface RemoteConfigsApi {

    @GET("/config-service/v1/configs")
    @Headers("No-Authentication: true")
    fun fetchRemoteConfigs(): Call<RemoteConfigsDto>

    /**
     * Each vararg value becomes its own names parameter, so ("a", "b") gives ?names=a&names=b.
     * Because encoded is true, values are inserted without percent-encoding and must already be
     * encoded.
     */
    @GET("/config-service/v1/configs/batchGet")
    @Headers("No-Authentication: true")
    fun fetchRemoteConfigs(@Query("names", encoded = true) vararg params: String): Call<RemoteConfigsDto>
}
