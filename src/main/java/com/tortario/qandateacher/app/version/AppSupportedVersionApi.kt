/*
 * Declares the Retrofit call that fetches the list of supported app versions.
 */
package com.tortario.qandateacher.app.version

import app.version.VersionDto
import retrofit2.Call
import retrofit2.http.GET

interface AppSupportedVersionApi {

    @GET("/api/v3/version/")
    fun getVersions(): Call<List<VersionDto>>
}
