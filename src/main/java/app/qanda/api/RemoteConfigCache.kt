package app.qanda.api

import remoteconfig.RemoteConfigs

/** The remote configs kept in memory once fetched. */
interface RemoteConfigCache {
    fun setRemoteConfigs(remoteConfigs: RemoteConfigs)
    fun isEmpty(): Boolean
    fun getString(key: String): String
}
