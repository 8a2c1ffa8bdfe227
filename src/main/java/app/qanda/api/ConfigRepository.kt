package app.qanda.api

import app.model3.Config
import app.model3.WebUrl

/** The config API: the selected config set, its values and the base url it names. */
interface ConfigRepository {
    fun setConfig(config: String)
    suspend fun refresh(): String
    fun getCurrentLocale(): String
    suspend fun getWebUrl(webUrl: WebUrl): String
    suspend fun fetchWithdrawBaseUrl(): String
    fun clearCache()
    suspend fun getConfigList(): List<Config>
}
