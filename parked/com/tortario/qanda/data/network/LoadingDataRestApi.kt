/*
 * Declares one suspend Retrofit request that returns the version list parsed as VersionDto items.
 */
package com.tortario.qanda.data.network

import app.version.VersionDto
import retrofit2.http.GET

interface LoadingDataRestApi {
    @GET("/api/v3/version/")
    suspend fun getVersions(): List<VersionDto>
}
