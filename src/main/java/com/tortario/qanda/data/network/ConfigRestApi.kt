/*
 * Declares requests to the /configs service. One getConfig overload returns a typed ConfigDto,
 * another returns a raw JsonObject for a keyed entry, and a suspend method lists all configs.
 */
package com.tortario.qanda.data.network

import app.config2.ConfigDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import kotlinx.serialization.json.JsonObject

interface ConfigRestApi {

    /**
     * locale is a required query value. For example, name "home" with locale "en" builds
     * /configs/home/?locale=en.
     */
    @GET("/configs/{name}/")
    fun getConfig(
        @Path("name") name: String,
        @Query(value = "locale") locale: String
    ): Call<ConfigDto>

    /**
     * This overload adds a second path segment. It returns the raw JsonObject instead of a
     * ConfigDto, leaving field access to the caller.
     */
    @GET("/configs/{name}/{jarvis_key}")
    fun getConfig(
        @Path("name") name: String,
        @Path("jarvis_key") jarvisKey: String,
        @Query(value = "locale") locale: String
    ): Call<JsonObject>

    @GET("/configs/")
    suspend fun getConfigList(): List<ConfigDto>
}
