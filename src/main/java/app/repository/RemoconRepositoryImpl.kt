/*
 * Fetches remote configs through a Retrofit call and converts them into RemoteConfigs. Each JSON
 * value is turned back into text here, so RemoteConfigStore can parse it again later.
 */
package app.repository

import app.qanda.api.RemoconRepository
import app.serialization.defaultJson
import com.tortario.qanda.data.network.RemoteConfigsApi
import kotlinx.serialization.json.JsonElement
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigs
import retrofit2.await

class RemoconRepositoryImpl(
    private val remoteConfigsApi: RemoteConfigsApi,
) : RemoconRepository {
    override suspend fun fetchRemoteConfigs(): RemoteConfigs {
        // await suspends until the call completes and throws if the call fails, so errors reach
        // the caller of fetchRemoteConfigs.
        val remoteConfigsDto = remoteConfigsApi.fetchRemoteConfigs().await()
        // Each config value is kept as its JSON text
        return RemoteConfigs(
            remoteConfigsDto.configs.map {
                RemoteConfig(
                    it.name,
                    it.key,
                    it.value?.let { value -> defaultJson().encodeToString(JsonElement.serializer(), value) }
                )
            }
        )
    }
}
