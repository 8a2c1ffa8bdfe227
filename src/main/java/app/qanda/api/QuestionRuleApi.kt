package app.qanda.api

import app.question.HideCoinInfo
import app.question.QueueQuestion

/** The question queue on the server: fetch, pass, hide, revert and give up the held question. */
interface QuestionRuleApi {
    fun setPendingKeys(keys: String?)
    suspend fun getQuestionRuleCoin(): HideCoinInfo
    suspend fun fetchQuestion(isTqt: Boolean): QueueQuestion
    suspend fun passQuestion(questionId: Long, isTqt: Boolean): QueueQuestion
    suspend fun hideQuestion(questionId: Long, isTqt: Boolean): QueueQuestion
    suspend fun revertQuestion(questionId: Long, keys: String)
    suspend fun giveUp()
}
