/*
 * Injectable use case that fetches the coin amount for targeted questions and falls back to 0 when
 * that amount is missing or the call fails.
 */
package usecase

import app.qanda.api.TeacherQuestionApi
import base.NoArgUseCase
import javax.inject.Inject

class GetPickQuestionCoinUseCase @Inject constructor(
    private val questionRepository: TeacherQuestionApi,
) : NoArgUseCase<Int>() {

    override suspend fun execute(): Int {
        // A null coin and any Exception from the API both yield 0, so callers cannot tell a zero
        // amount from a failed call.
        return try {
            val pickQuestionCoin = questionRepository.getTargetQuestionCoin()

            pickQuestionCoin.coin ?: 0
        } catch (e: Exception) {
            0
        }
    }
}
