/*
 * Declares teacher question requests: reading a question, scrapping and unscrapping it,
 * target-question subject pickers, and the target-question coin setting. Each is a suspend method
 * that throws on an error status.
 */
package com.tortario.qanda.data.network

import app.question2.PickQuestionCoinDto
import app.question2.PickQuestionDto
import app.question2.QuestionDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface QuestionRestApi {

    @GET("/api/v3/question/teacher/{id}/")
    suspend fun getTeacherQuestion(@Path("id") id: Long): QuestionDto

    /**
     * Scrap is a POST with an empty body; unscrap is a DELETE on the same path.
     */
    @POST("/api/v3/question/teacher/{id}/scrap/")
    suspend fun scrapTeacherQuestion(@Path("id") id: Long)

    @DELETE("/api/v3/question/teacher/{id}/scrap/")
    suspend fun unScrapTeacherQuestion(@Path("id") id: Long)

    /**
     * The query self=1 is fixed in the path and is sent on every call.
     */
    @GET("/api/v3/curriculum/target_question/picker/?self=1")
    suspend fun getTargetEnableSubjectPicker(): List<PickQuestionDto>

    /**
     * All ids are sent in one ids form field, so the caller must combine several ids into that
     * single string.
     */
    @FormUrlEncoded
    @POST("/api/v3/curriculum/target_question/allow/")
    suspend fun setTargetEnableSubjectPicker(@Field("ids") ids: String)

    /**
     * Retrofit rejects a null path value, so userId must be non-null at call time despite its
     * nullable type.
     */
    @GET("/api/v3/future/question/{user_id}/target_question_setting_detail/")
    suspend fun getTargetQuestionCoin(@Path("user_id") userId: Int?): PickQuestionCoinDto?

    @POST("/api/v3/future/question/target_question_setting_create/")
    suspend fun setTargetQuestionCoin(@Body data: HashMap<String, Int>)

}
