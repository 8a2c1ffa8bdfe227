/*
 * Forwards a list of integers to the teacher question API's subject picker setting and returns
 * nothing.
 */
package usecase

import base.UseCase
import javax.inject.Inject
import app.qanda.api.TeacherQuestionApi

class UpdateTargetSubjectUseCase @Inject constructor(
    private val questionRepository: TeacherQuestionApi
) : UseCase<List<Int>, Unit>() {

    override suspend fun execute(input: List<Int>) {
        return questionRepository.setTargetEnableSubjectPicker(input)
    }
}
