/*
 * Adapts feedback REST responses into the feedback2 domain types and passes new feedback
 * parameters straight through to the API.
 */
package data.repository

import app.qanda.api.FeedbackApi
import com.tortario.qanda.data.network.FeedbackRestApi
import feedback2.Feedback
import feedback2.FeedbackCategory

class FeedbackRepository(private val feedbackRestApi: FeedbackRestApi) : FeedbackApi {

    override suspend fun getFeedbackCategoryList(): List<FeedbackCategory> {
        // Each category response becomes a FeedbackCategory built from its id, key and title, and
        // list order is kept.
        return feedbackRestApi.getFeedbackCategoryList().map {
            FeedbackCategory(it.id, it.key, it.title)
        }
    }

    override suspend fun getFeedbackList(): List<Feedback> {
        return feedbackRestApi.getFeedbackList().map {
            Feedback(
                it.id,
                it.author,
                it.category?.let { category ->
                    FeedbackCategory(category.id, category.key, category.title)
                },
                it.content,
                it.imageKeys,
                it.createdAt
            )
        }
    }

    override suspend fun createFeedback(params: HashMap<String, String>) {
        feedbackRestApi.createFeedback(params)
    }
}
