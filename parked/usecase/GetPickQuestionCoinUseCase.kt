package usecase

import app.qanda.api.TeacherQuestionApi
import base.UseCase

class GetPickQuestionCoinUseCase(
    private val questionRepository: TeacherQuestionApi,
) : UseCase<Int>() {

    /**
     * A null coin and any exception both give 0, so 0 does not tell the two apart.
     */
    override suspend fun invoke(): Int {
        return try {
            val pickQuestionCoin = questionRepository.getPickQuestionCoin()

            pickQuestionCoin.coin ?: 0
        } catch (e: Exception) {
            0
        }
    }
}
