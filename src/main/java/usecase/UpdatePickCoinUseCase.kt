/*
 * Sends a coin amount to the teacher question API as a one-entry map under the key "coin".
 */
package usecase

import base.UseCase
import javax.inject.Inject
import app.qanda.api.TeacherQuestionApi

class UpdatePickCoinUseCase @Inject constructor(
    private val questionRepository: TeacherQuestionApi
) : UseCase<Int, Unit>() {

    override suspend fun execute(input: Int) {
        val dic = hashMapOf("coin" to input)
        return questionRepository.setTargetQuestionCoin(dic)
    }
}
