/*
 * Returns UserRepository.isVerified as the Boolean result of this no-argument use case.
 */
package usecase

import app.model2.UserRepository
import base.NoArgUseCase

class GetMeStatusUseCase(
    private val meRepository: UserRepository,
) : NoArgUseCase<Boolean>() {

    override suspend fun execute(): Boolean {
        return meRepository.isVerified()
    }
}
