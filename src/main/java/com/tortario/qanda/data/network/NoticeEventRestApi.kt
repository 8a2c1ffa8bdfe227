/*
 * Declares the teacher notice requests: a single notice by id, a notice list with and without a
 * cursor, a hidden notice by key, and popup notices. Single-item lookups are suspend methods; the
 * list requests return unstarted Calls.
 */
package com.tortario.qanda.data.network

import com.tortario.qanda.notification.HiddenNoticeDto
import notification.PopupNoticeDto
import com.tortario.qanda.notification.TeacherNoticeDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NoticeEventRestApi {

    @GET("/api/v3/notice/teacher/{id}/")
    suspend fun getTeacherNotice(@Path("id") id: Long): TeacherNoticeDto

    /**
     * Sends the list request without a cursor.
     */
    @GET("/api/v3/notice/teacher/")
    fun getTeacherNotices(): Call<List<TeacherNoticeDto>>

    /**
     * Sends the same list request with a non-null cursor query parameter.
     */
    @GET("/api/v3/notice/teacher/")
    fun getTeacherNotices(@Query("cursor") cursor: String): Call<List<TeacherNoticeDto>>

    /**
     * key is percent-encoded into the path segment.
     */
    @GET("/api/v3/notice/hidden/{key}/")
    suspend fun getHiddenNotices(@Path("key") key: String): HiddenNoticeDto

    @GET("/api/v3/notice/popup/teacher/")
    fun getTeacherPopupNotices(): Call<List<PopupNoticeDto>>
}
