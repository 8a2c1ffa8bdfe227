/*
 * Declares suspend lookups of named constants by key. Each returns the converted body of a single
 * value.
 */
package com.tortario.qanda.data.network

import retrofit2.http.GET
import retrofit2.http.Path

interface ConstantRestApi {

    /**
     * loadString and getString build the identical request to the v2 string path.
     */
    @GET("/api/v2/constant/string/{key}/")
    suspend fun loadString(@Path("key") key: String): String

    /**
     * Unlike the string and url lookups, which use v2, the integer lookup uses the v3 prefix.
     */
    @GET("/api/v3/constant/integer/{key}/")
    suspend fun loadInteger(@Path("key") key: String): Int

    @GET("/api/v2/constant/url/{key}/")
    suspend fun loadUrl(@Path("key") key: String): String

    @GET("/api/v2/constant/string/{key}/")
    suspend fun getString(@Path("key") key: String): String
}
