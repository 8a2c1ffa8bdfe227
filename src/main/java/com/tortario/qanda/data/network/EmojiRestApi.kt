/*
 * Declares one suspend request that fetches JSON from a caller-supplied URL.
 */
package com.tortario.qanda.data.network

import retrofit2.http.GET
import retrofit2.http.Url
import kotlinx.serialization.json.JsonObject

interface EmojiRestApi {

    /**
     * An absolute url replaces the base URL entirely. A relative one resolves against the base
     * URL.
     */
    @GET
    suspend fun loadJsonStringFromUrl(@Url url: String): JsonObject
}
