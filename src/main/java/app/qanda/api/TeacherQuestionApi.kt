/*
 * Declares suspend calls to read one past question by id, to scrap and unscrap it, and to read and
 * write the pick-question coin and subject settings.
 */
package app.qanda.api

import app.question.PickQuestion
import app.question.PickQuestionCoin
import app.question.Question

/** The teacher's questions: a past question, its scrap, and the pick-question settings. */
interface TeacherQuestionApi {
    suspend fun getTargetQuestionCoin(): PickQuestionCoin
    suspend fun targetEnableSubjectPicker(): List<PickQuestion>
    suspend fun setTargetEnableSubjectPicker(targetIds: List<Int>)
    /**
     * The coin state is sent as a map from name to count.
     */
    suspend fun setTargetQuestionCoin(coinState: HashMap<String, Int>)
    suspend fun getTeacherQuestion(questionId: Long): Question
    suspend fun scrapTeacherQuestion(questionId: Long)
    suspend fun unscrapTeacherQuestion(questionId: Long)
}
