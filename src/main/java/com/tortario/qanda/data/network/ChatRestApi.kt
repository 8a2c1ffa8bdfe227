/*
 * Declares a single form-encoded POST that returns chat room info for a room type and an optional
 * version.
 */
package com.tortario.qanda.data.network

import data.chat.ChatRoomInfoDto
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ChatRestApi {

    /**
     * A null version is omitted from the form, while room_type is always sent.
     */
    @FormUrlEncoded
    @POST("/api/v3/chat/room/")
    suspend fun getChatRoomUrl(
        @Field("room_type") roomType: String,
        @Field("version") version: Int?
    ): ChatRoomInfoDto
}
