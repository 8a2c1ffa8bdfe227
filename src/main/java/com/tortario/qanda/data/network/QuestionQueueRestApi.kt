/*
 * Declares the question queue requests: status, fetching a question, reverting one with a reason,
 * releasing, coin rules, and the filter picker. Filters are passed as query maps, and the release
 * endpoint is exposed both as a suspend method and as a Call.
 */
package com.tortario.qanda.data.network

import app.question2.QueueQuestionDto
import app.question2.QuestionRuleCoinDto
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface QuestionQueueRestApi {

    @GET("/api/v3/question/queue/status/")
    suspend fun getQueueStatus(@QueryMap filter: Map<String, String>): Any

    /**
     * A POST whose filter goes into the URL query, not the body. Retrofit sends an empty body.
     */
    @POST("/api/v3/question/queue/fetch/")
    suspend fun fetchQuestion(@QueryMap filter: Map<String, String>): QueueQuestionDto

    @FormUrlEncoded
    @POST("/api/v3/question/queue/{id}/revert/")
    suspend fun revertQuestion(
        @Path("id") id: Long,
        @Field("reason") reason: String
    )

    /**
     * giveup and releaseQuestion send the same empty-bodied POST to the release path. giveup
     * suspends until completion, while releaseQuestion returns an unstarted Call.
     */
    @POST("/api/v3/question/queue/release/")
    suspend fun giveup()

    @POST("/api/v3/question/queue/release/")
    fun releaseQuestion(): Call<Any>

    @GET("/api/v3/question/queue/info/coin_info/")
    suspend fun getQuestionRuleCoin(): QuestionRuleCoinDto

    @GET("/api/v3/curriculum/picker/qanda_queue_filter/")
    suspend fun getQueueFilterPicker(): Any

}
