package app.qanda.api

import feedback2.Feedback
import feedback2.FeedbackCategory

/** The teacher's feedback to the service: its categories, the teacher's own list, and sending one. */
interface FeedbackApi {
    suspend fun getFeedbackCategoryList(): List<FeedbackCategory>
    suspend fun getFeedbackList(): List<Feedback>
    suspend fun createFeedback(params: HashMap<String, String>)
}
