package app.qanda.api

import remoteconfig.RemoteConfigs

/** Fetches the remote configs from the config service. */
interface RemoconRepository {
    suspend fun fetchRemoteConfigs(): RemoteConfigs
}
