/*
 * Declares the support feedback requests: creating feedback from a string map, listing the
 * categories, and listing existing feedback. All three are suspend methods.
 */
package com.tortario.qanda.data.network

import feedback.FeedbackCategoryDto
import feedback.FeedbackDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface FeedbackRestApi {

    /**
     * The HashMap is serialized by the converter as the request body rather than sent as form
     * fields.
     */
    @POST("/api/v3/support/feedback/")
    suspend fun createFeedback(@Body params: HashMap<String, String>)

    @GET("/api/v3/support/feedback/category/")
    suspend fun getFeedbackCategoryList(): List<FeedbackCategoryDto>

    @GET("/api/v3/support/feedback/")
    suspend fun getFeedbackList(): List<FeedbackDto>
}
