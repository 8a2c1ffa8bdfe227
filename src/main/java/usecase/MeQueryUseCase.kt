/*
 * Runs one of two UserRepository queries, chosen by kind at construction, and returns the result
 * untyped as Any.
 */
package usecase

import app.model2.UserRepository
import base.NoArgUseCase

class MeQueryUseCase(
    private val meRepository: UserRepository,
    // 0 selects fetchPointCount, anything else getMe
    private val kind: Int,
) : NoArgUseCase<Any>() {

    override suspend fun execute(): Any {
        // Callers must cast the Any result to the type returned by the query their kind selects.
        return if (kind == 0) {
            meRepository.fetchPointCount()
        } else {
            meRepository.getMe()
        }
    }
}
