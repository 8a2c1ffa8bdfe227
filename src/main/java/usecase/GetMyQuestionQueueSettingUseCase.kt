/*
 * Injectable no-argument use case that reports one flag from the user's question queue setting.
 */
package usecase

import app.model2.UserRepository
import base.NoArgUseCase
import javax.inject.Inject

class GetMyQuestionQueueSettingUseCase @Inject constructor(
    private val meRepository: UserRepository,
) : NoArgUseCase<Boolean>() {

    override suspend fun execute(): Boolean {
        // Only receiveTargetedQuestion is kept; the other fields of the fetched setting are
        // dropped.
        return meRepository.fetchQueueSetting().receiveTargetedQuestion
    }
}
