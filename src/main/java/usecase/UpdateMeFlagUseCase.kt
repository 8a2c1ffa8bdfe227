/*
 * Passes a Boolean flag to the user repository's question queue fetch, with null as the second
 * argument, and returns the resulting setting.
 */
package usecase

import base.UseCase
import app.model2.QuestionQueueSetting
import app.model2.UserRepository
import javax.inject.Inject

class UpdateMeFlagUseCase @Inject constructor(
    private val meRepository: UserRepository
) : UseCase<Boolean, QuestionQueueSetting>() {

    override suspend fun execute(input: Boolean): QuestionQueueSetting {
        return meRepository.fetchQuestionQueue(input, null)
    }
}
