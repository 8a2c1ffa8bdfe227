/*
 * Declares a PUT that uploads a raw request body to an arbitrary URL and returns the unparsed
 * response.
 */
package com.tortario.qanda.data.network

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface ImageUploadApi {
    /**
     * An absolute url bypasses the base URL. The ResponseBody is returned raw and must be closed
     * by whoever consumes it.
     */
    @PUT
    fun upload(
        @Url url: String,
        @Body file: RequestBody
    ): Call<ResponseBody>
}
