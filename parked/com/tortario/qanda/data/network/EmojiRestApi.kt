package com.tortario.qanda.data.network

import retrofit2.http.GET
import retrofit2.http.Url
import ss.v_2

interface EmojiRestApi {

    /**
     * url is used exactly as given, so an absolute URL replaces the base URL entirely.
     */
    @GET
    suspend fun loadJsonStringFromUrl(@Url url: String): v_2
}
