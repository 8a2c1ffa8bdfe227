package usecase

import app.model2.UserRepository
import base.UseCase

class GetMeStatusUseCase(
    private val meRepository: UserRepository,
) : UseCase<Boolean>() {

    /**
     * Returns the repository flag unchanged; exceptions from isVerified reach the caller.
     */
    override suspend fun invoke(): Boolean {
        return meRepository.isVerified()
    }
}
