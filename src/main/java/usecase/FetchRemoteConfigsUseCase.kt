/*
 * Fetches remote configs from RemoconRepository, stores them in RemoteConfigCache and reports the
 * outcome as a Result.
 */
package usecase

import app.qanda.api.RemoconRepository
import app.qanda.api.RemoteConfigCache

class FetchRemoteConfigsUseCase(
    private val remoconRepository: RemoconRepository,
    private val remoteConfigsRepository: RemoteConfigCache
) {
    suspend operator fun invoke(): Result<Unit> {
        // runCatching turns an exception from either step into a failed Result; if the fetch
        // throws, the cache is not written.
        return runCatching {
            val remoteConfigs = remoconRepository.fetchRemoteConfigs()
            remoteConfigsRepository.setRemoteConfigs(remoteConfigs)
        }
    }
}
