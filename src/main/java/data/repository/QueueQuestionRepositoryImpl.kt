/*
 * Fetches queue questions from QuestionQueueRestApi and maps them to QueueQuestion. One piece of
 * mutable state, pendingKeys, is attached as the "keys" option to every later fetch, pass and hide
 * request. Those three methods build the same option map and differ only in the prev_id and
 * prev_action they add. API exceptions are not caught here and propagate to the caller.
 */
package data.repository

import app.mapper.toQueueQuestion
import app.model2.UserRepository
import app.qanda.api.QuestionRuleApi
import app.question.HideCoinInfo
import app.question.QueueQuestion
import com.tortario.qanda.data.network.QuestionQueueRestApi

class QueueQuestionRepositoryImpl(
    private val api: QuestionQueueRestApi,
    private val meRepository: UserRepository
) : QuestionRuleApi {
    /**
     * This stays null until setPendingKeys is called. While it is null, requests omit the keys
     * option entirely.
     */
    private var pendingKeys: String? = null

    /**
     * 큐질문의 keys를 저장해놓고, 그 후의 요청시 이 값을 넣어줌
     */
    override fun setPendingKeys(keys: String?) {
        this.pendingKeys = keys
    }

    override suspend fun getQuestionRuleCoin(): HideCoinInfo {
        val viewAndHideCoin = api.getQuestionRuleCoin()

        return HideCoinInfo(
            viewCoin = viewAndHideCoin.viewCoin,
            hideCoin = viewAndHideCoin.hideCoin
        )
    }

    override suspend fun fetchQuestion(isTqt: Boolean): QueueQuestion {
        val option = mutableMapOf<String, String>()
        option["is_tqt"] = isTqt.toString()
        pendingKeys?.let {
            option["keys"] = it
        }

        val questionEntity = api.fetchQuestion(option).toQueueQuestion()

        // This line is reached only when the fetch and the mapping both succeed, so a failed
        // request leaves the cache untouched.
        meRepository.clearCache()
        return questionEntity
    }

    /**
     * For example, passQuestion(42, false) with pendingKeys "k1" sends is_tqt=false, prev_id=42,
     * prev_action=pass and keys=k1 to the same fetchQuestion endpoint.
     */
    override suspend fun passQuestion(questionId: Long, isTqt: Boolean): QueueQuestion {
        val option = mutableMapOf<String, String>()
        option["is_tqt"] = isTqt.toString()
        option["prev_id"] = questionId.toString()
        option["prev_action"] = "pass"
        pendingKeys?.let {
            option["keys"] = it
        }

        val questionEntity = api.fetchQuestion(option).toQueueQuestion()

        meRepository.clearCache()
        return questionEntity
    }

    override suspend fun hideQuestion(questionId: Long, isTqt: Boolean): QueueQuestion {
        val option = mutableMapOf<String, String>()
        option["is_tqt"] = isTqt.toString()
        option["prev_id"] = questionId.toString()
        option["prev_action"] = "hide"
        pendingKeys?.let {
            option["keys"] = it
        }

        val questionEntity = api.fetchQuestion(option).toQueueQuestion()

        meRepository.clearCache()
        return questionEntity
    }

    /**
     * This uses the keys argument, not pendingKeys.
     */
    override suspend fun revertQuestion(questionId: Long, keys: String) {
        api.revertQuestion(questionId, keys)

        meRepository.clearCache()
    }

    override suspend fun giveUp() {
        api.giveup()

        meRepository.clearCache()
    }
}
