/*
 * Declares the teacher-side account requests: university verification, the caller's own profile
 * and log, per-teacher statistics, question queue settings, and review history. Suspend methods
 * return the parsed body and throw when the status is not successful. The Call methods return an
 * unstarted request that the caller must execute or enqueue. Writes use three encodings: a map
 * serialized as the request body by the converter (updateVerifyData), individual form fields
 * (setQuestionQueueSetting), and a form field map (updateProfile). Several paths take a teacher
 * id, which is written into the URL.
 */
package com.tortario.qanda.data.accounts

import accounts.dto.AccumulatedStatisticsDto
import accounts.dto.QuestionQueueSettingDto
import accounts.dto.TeacherDto
import accounts.dto.TeacherStatisticsDto
import accounts.dto.TeacherUniversityIdCardVerifiedDto
import app.question2.ShortQuestionDto
import data.verify.SimpleVerifyDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TeacherRestApi {

    @GET("/api/v3/teacher_university/idcard_verified/")
    suspend fun getTeacherUniversityIdCardVerified(): TeacherUniversityIdCardVerifiedDto

    @GET("/api/v3/future/teacher/university/verification/")
    suspend fun getVerifyInfo(): SimpleVerifyDto

    /**
     * The map becomes the request body through the configured converter. updateProfile, by
     * contrast, sends its map as form fields.
     */
    @POST("/api/v3/future/teacher/university/verification/")
    suspend fun updateVerifyData(@Body queryParam: Map<String, String>)


    @GET("/api/v3/teacher/me/")
    suspend fun getMe(): TeacherDto

    /**
     * This POST declares no body, so Retrofit sends an empty one. The call completes with Unit on
     * success.
     */
    @POST("/api/v3/user/me/log/")
    suspend fun logMe()

    /**
     * This request and getAccumulatedStatistics return unstarted Calls for the given teacher id.
     */
    @GET("/api/v3/teacher/{id}/statistics/")
    fun getTeacherStatistics(
        @Path("id") teacherId: Int
    ): Call<TeacherStatisticsDto>

    @GET("/api/v3/teacher/{id}/accumulated_statistics/")
    fun getAccumulatedStatistics(
        @Path("id") teacherId: Int
    ): Call<AccumulatedStatisticsDto>

    @GET("/api/v3/teacher/{id}/question_queue_setting/")
    suspend fun getQuestionQueueSetting(
        @Path("id") teacherId: Int
    ): QuestionQueueSettingDto

    /**
     * A null argument is left out of the form, so either setting can be changed alone. For
     * example, receiveTargetedQuestion = null and curricularCoin = 5 sends only curricular_coin=5.
     */
    @FormUrlEncoded
    @PUT("/api/v3/teacher/{id}/question_queue_setting/")
    suspend fun setQuestionQueueSetting(
        @Path("id") teacherId: Int,
        @Field("receive_targeted_question")
        receiveTargetedQuestion: Boolean?,
        @Field("curricular_coin")
        curricularCoin: Int?
    ): QuestionQueueSettingDto

    @GET("/api/v3/teacher/{id}/")
    suspend fun getTeacher(
        @Path("id") teacherId: Int
    ): TeacherDto

    /**
     * Three methods here target this path. This overload sends it with no cursor.
     */
    @GET("/api/v3/user/teacher/{id}/review_history/")
    fun retrieveStudentReview(
        @Path("id") id: Int
    ): Call<List<ShortQuestionDto>>

    /**
     * A null cursor is dropped from the query, so passing null gives the same URL as the
     * one-argument overload.
     */
    @GET("/api/v3/user/teacher/{id}/review_history/")
    fun retrieveStudentReview(
        @Path("id") id: Int,
        @Query("cursor") cursor: String?
    ): Call<List<ShortQuestionDto>>

    /**
     * Suspend form of the cursorless review-history request. It returns the parsed list directly
     * instead of a Call.
     */
    @GET("/api/v3/user/teacher/{id}/review_history/")
    suspend fun getTeacherReviewedQuestion(
        @Path("id") id: Int
    ): List<ShortQuestionDto>

    /**
     * Each map entry becomes one form field in a PUT to the user endpoint. Retrofit rejects a
     * field map containing a null key or value.
     */
    @FormUrlEncoded
    @PUT("/api/v3/user/me/")
    suspend fun updateProfile(@FieldMap fields: Map<String, String>)

}
