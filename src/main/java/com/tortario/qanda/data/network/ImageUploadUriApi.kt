/*
 * Declares one request that asks the cloud storage service for an upload URI for a given source.
 */
package com.tortario.qanda.data.network

import imageupload.ImageUploadUriDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ImageUploadUriApi {
    /**
     * source is percent-encoded into the path segment, and the result is returned as an unstarted
     * Call.
     */
    @GET("/cloud-service/v1/storages/{source}/generatePutSignedUri")
    fun getUploadUri(@Path("source") source: String): Call<ImageUploadUriDto>
}
