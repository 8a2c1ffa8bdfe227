package usecase

import app.api.RemoconRepository
import app.api.RemoteConfigsRepository

class FetchRemoteConfigsUseCase(
    private val remoconRepository: RemoconRepository,
    private val remoteConfigsRepository: RemoteConfigsRepository
) {
    /**
     * A failure in either fetching or storing becomes Result.failure; storing is skipped when the
     * fetch fails.
     */
    suspend operator fun invoke(): Result<Unit> {
        return runCatching {
            val remoteConfigs = remoconRepository.getRemoteConfigs()
            remoteConfigsRepository.setRemoteConfigs(remoteConfigs)
        }
    }
}
