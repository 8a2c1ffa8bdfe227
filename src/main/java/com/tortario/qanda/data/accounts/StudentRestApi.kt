/*
 * Declares two Retrofit requests to the same liked-student endpoint. Each returns an unstarted
 * Call, so nothing is sent until the caller runs execute or enqueue.
 */
package com.tortario.qanda.data.accounts

import app.remoteconfig.StudentDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface StudentRestApi {

    @GET("/api/v3/teacher/me/favorite_student/")
    fun getLikedStudents(): Call<List<StudentDto>>

    /**
     * Sends the same request with a cursor query parameter. Here cursor is non-null, so a request
     * without it goes through the parameterless overload.
     */
    @GET("/api/v3/teacher/me/favorite_student/")
    fun getLikedStudents(
        @Query("cursor") cursor: String
    ): Call<List<StudentDto>>

}
