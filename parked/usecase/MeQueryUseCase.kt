package usecase

import app.model2.UserRepository
import base.UseCase

class MeQueryUseCase(
    private val meRepository: UserRepository,
    // 0 selects fetchPointCount, anything else getMe
    private val kind: Int,
) : UseCase<Any>() {

    /**
     * The return type depends on kind, so callers must cast to match the call made.
     */
    override suspend fun invoke(): Any {
        return if (kind == 0) {
            meRepository.fetchPointCount()
        } else {
            meRepository.getMe()
        }
    }
}
