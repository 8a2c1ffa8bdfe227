/*
 * Reads the accumulated user statistics and returns whether the university is verified, paired
 * with whether it was rejected.
 */
package usecase

import base.NoArgUseCase
import app.model2.UserRepository
import javax.inject.Inject

class GetVerifiedUniversityStateUseCase @Inject constructor(
    private val meRepository: UserRepository
) : NoArgUseCase<Pair<Boolean, Boolean>>() {

    override suspend fun execute(): Pair<Boolean, Boolean> {
        val statistics = meRepository.fetchAccumulatedStatistics()

        // A null rejection flag counts as rejected.
        return Pair(statistics.isUniversityVerified, statistics.isRejected ?: true)
    }
}
