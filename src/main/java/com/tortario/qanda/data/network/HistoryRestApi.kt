/*
 * Declares the teacher history requests: a filtered list with a cursor, deletion, favorite
 * toggling, and two album endpoints. List, delete and scrap return unstarted Calls; the album
 * requests are suspend methods returning Any, so the converter decides the runtime type.
 */
package com.tortario.qanda.data.network

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface HistoryRestApi {

    /**
     * Every QueryMap entry must have a non-null value when the call is built, because Retrofit
     * rejects null values in a query map. A null cursor, however, is simply omitted.
     */
    @GET("/api/v3/history/teacher/")
    fun getTeacherHistories(
        @QueryMap params: HashMap<String, String?>,
        @Query("cursor") cursor: String?
    ): Call<List<Any>>

    @DELETE("/api/v3/history/teacher/{history_id}/")
    fun deleteTeacherHistory(
        @Path("history_id") historyId: Int
    ): Call<Unit>

    /**
     * favorite is always written as the form value true or false. Passing false therefore sends
     * favorite=false rather than omitting the field.
     */
    @FormUrlEncoded
    @PUT("/api/v3/history/teacher/{id}/")
    fun scrapTeacherHistory(
        @Path("id") historyId: Int,
        @Field("favorite") favorite: Boolean
    ): Call<Any>

    /**
     * The main and main_v2 album paths are separate suspend requests with the same Any return
     * type.
     */
    @GET("/api/v3/history/teacher/album/main/")
    suspend fun getTeacherHistoryAlbums(): Any

    @GET("/api/v3/history/teacher/album/main_v2/")
    suspend fun getTeacherHistoryAlbumsKrJp(): Any

}
