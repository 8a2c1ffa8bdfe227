/*
 * Declares one suspend form POST that sends a device id and a registration id to the
 * create-or-update endpoint.
 */
package com.tortario.qanda.data.network

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DeviceRestApi {
    /**
     * Both form fields are non-null and are always sent. Completion means a successful status; an
     * error status throws.
     */
    @FormUrlEncoded
    @POST("/api/v3/device/fcm/create_or_update_android/")
    suspend fun postFcm(
        @Field("dev_id") deviceId: String,
        @Field("reg_id") registrationId: String
    )
}
