/*
 * Reads server-provided string settings for the configuration name and locale stored in
 * TeacherPrefs, and keeps the whole config map in memory after the first fetch that returns one.
 * getStringConfig answers from that map when it can; otherwise it fetches the full map, stores it
 * and falls back to a default. refresh and fetchWithdrawBaseUrl both go through getStringConfig.
 * refresh also writes a changed API base URL to prefs and to the interceptor, so later requests go
 * to the new host. setConfig and clearCache drop the map so the next lookup fetches again.
 */
package app.repository

import app.qanda.api.ConfigRepository
import app.model3.Config
import app.model3.WebUrl
import app.network.BaseUrlInterceptor
import app.prefs.TeacherPrefs
import com.tortario.qanda.data.network.ConfigRestApi
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.await

class ConfigRepositoryImpl(
    private val configRestApi: ConfigRestApi,
    private val localStore: TeacherPrefs,
    private val baseUrlHostSelectionInterceptor: BaseUrlInterceptor
) : ConfigRepository {

    /**
     * Null until a fetch returns a non-null map; set back to null by setConfig and clearCache.
     */
    private var configCache: Map<String, String>? = null

    override fun setConfig(config: String) {
        // The cache is cleared after the new name is saved because cached values were fetched for
        // the previous configuration.
        localStore.putString("base_config_name", config, false)
        configCache = null
    }

    /**
     * If the server has no "api_server_baseurl", the result is the empty default, and that empty
     * value is also saved and pushed if it differs from the stored URL.
     */
    override suspend fun refresh(): String {
        val baseUrl = getStringConfig(
            "api_server_baseurl",
            ""
        )
        // Prefs and interceptor are only written when the value changes, so an unchanged URL
        // leaves both as they are.
        if (baseUrl != localStore.baseUrl) {
            localStore.putString("base_url", baseUrl, false)
            baseUrlHostSelectionInterceptor.baseUrl = baseUrl
        }

        return baseUrl
    }

    override fun getCurrentLocale(): String = localStore.baseConfigName

    /**
     * On a cache miss this asks the server for only the requested key; getValue throws if the
     * response object lacks that key.
     */
    override suspend fun getWebUrl(webUrl: WebUrl): String {
        val cache = configCache
        if (cache != null && cache.containsKey(webUrl.key)) {
            val config = configCache?.get(webUrl.key) ?: error("Required value was null.")
            return config
        }

        // The response is a JSON object keyed by the requested config name
        val json = configRestApi.getConfig(localStore.baseConfigName, webUrl.key, localStore.locale).await()
        return json.getValue(webUrl.key).jsonPrimitive.content
    }

    override suspend fun fetchWithdrawBaseUrl(): String {
        return getStringConfig(
            "withdrawal_webview_url",
            "https://withdraw-dev.example"
        )
    }

    override fun clearCache() {
        configCache = null
    }

    /**
     * A fetched non-null map replaces the cache even when it lacks the key, and the default is
     * then returned. A null map leaves the cache untouched. For example, with no cache and a
     * server map without "withdrawal_webview_url", the map is cached and the default is returned.
     */
    suspend fun getStringConfig(key: String, defaultValue: String): String {
        val cache = configCache
        if (cache != null && cache.containsKey(key)) {
            return cache[key].toString()
        }

        val configDto = configRestApi.getConfig(localStore.baseConfigName, localStore.locale).await()

        val config = configDto.config
        if (config != null) {
            configCache = config
            if (config.containsKey(key)) {
                return config[key].toString()
            }
        }

        return defaultValue
    }

    /**
     * Each remote entry is copied field by field into Config; this list is never cached.
     */
    override suspend fun getConfigList(): List<Config> {
        return configRestApi.getConfigList().map {
            Config(
                it.name,
                it.description,
                it.locale,
                it.config
            )
        }
    }
}
