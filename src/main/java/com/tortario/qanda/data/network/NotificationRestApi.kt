/*
 * Declares the notification requests: listing with an optional cursor overload, logging a click,
 * marking one read, checking unread state, and bulk read or delete by selection. Every method
 * returns an unstarted Call.
 */
package com.tortario.qanda.data.network

import notification.NotificationSelectionDto
import notification.NotificationUnreadCheckDto
import notification.TeacherNotificationDataDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationRestApi {

    @GET("/api/v3/notification/")
    fun retrieveNotifications(): Call<List<TeacherNotificationDataDto>>

    @GET("/api/v3/notification/")
    fun retrieveNotifications(
        @Query("cursor") cursor: String
    ): Call<List<TeacherNotificationDataDto>>

    /**
     * The POST declares no body, so Retrofit sends an empty one. The Unit result ignores the
     * response body.
     */
    @POST("/api/v3/notification/{id}/clicked/")
    fun notificationLog(
        @Path("id") id: Int
    ): Call<Unit>

    /**
     * A null outside is omitted, leaving the form empty. Otherwise it is sent as outside=true or
     * outside=false.
     */
    @FormUrlEncoded
    @POST("/api/v3/notification/{id}/read/")
    fun readNotification(
        @Path("id") id: Int,
        @Field("outside") outside: Boolean?
    ): Call<Unit>

    @GET("/api/v3/notification/unread_check/")
    fun getNotificationUnreadCheck(): Call<NotificationUnreadCheckDto>

    /**
     * PATCH with the selection serialized as the body. removeMultiNotification uses the same body
     * type on the selected_delete path.
     */
    @PATCH("/api/v3/notification/selected_read/")
    fun readMultiNotification(@Body selection: NotificationSelectionDto): Call<Unit>

    @PATCH("/api/v3/notification/selected_delete/")
    fun removeMultiNotification(@Body selection: NotificationSelectionDto): Call<Unit>
}
