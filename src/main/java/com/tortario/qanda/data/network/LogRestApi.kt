/*
 * Declares three suspend logging requests, each using a different encoding: a form field map, a
 * serialized body, and a query map.
 */
package com.tortario.qanda.data.network

import com.tortario.qanda.log.UsimSystemLocaleDto
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface LogRestApi {

    /**
     * Each map entry becomes one form field. Retrofit rejects a null key or value here.
     */
    @FormUrlEncoded
    @POST("/api/v3/log/password/")
    suspend fun changePassword(@FieldMap fields: Map<String, String>)

    /**
     * The DTO is serialized as the request body by the converter.
     */
    @POST("/api/v3/log/usim/")
    suspend fun sendUsimSystemLocale(@Body body: UsimSystemLocaleDto)

    /**
     * The fields go into the query string of a GET, and the response is converted to a list of
     * strings.
     */
    @GET("/api/v3/log/device/emails/")
    suspend fun findEmails(@QueryMap fields: Map<String, String>): ArrayList<String>
}
