package usecase

import base.UseCase
import app.qanda.api.TeacherQuestionApi

class UpdatePickCoinUseCase(
    private val questionRepository: TeacherQuestionApi
) : UseCase<Int, Unit>() {

    override suspend fun execute(input: Int) {
        // The amount goes under the "coin" key, so 30 becomes {coin=30}.
        val dic = hashMapOf("coin" to input)
        return questionRepository.postPickCoin(dic)
    }
}
