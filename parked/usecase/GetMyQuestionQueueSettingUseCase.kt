package usecase

import app.model2.UserRepository
import base.UseCase

class GetMyQuestionQueueSettingUseCase(
    private val meRepository: UserRepository,
) : UseCase<Boolean>() {

    /**
     * Fetches the whole queue setting on each call but returns only receiveTargetedQuestion.
     */
    override suspend fun invoke(): Boolean {
        return meRepository.fetchQueueSetting().receiveTargetedQuestion
    }
}
