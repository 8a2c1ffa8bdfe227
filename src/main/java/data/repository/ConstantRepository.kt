/*
 * Serves remote constants and JSON documents, keeping each loaded result per key in plain
 * in-memory maps so that repeated lookups skip the network. The maps live as long as this
 * repository instance and are never cleared or evicted.
 */
package data.repository

import kotlinx.serialization.json.JsonObject
import app.qanda.api.RemoteStringSource
import com.tortario.qanda.data.network.ConstantRestApi
import com.tortario.qanda.data.network.EmojiRestApi

class ConstantRepository(
    private val constantRestApi: ConstantRestApi,
    private val emojiRestApi: EmojiRestApi
) : RemoteStringSource {
    private val jsonCache = HashMap<String, JsonObject>()
    private val urlCache = HashMap<String, String>()
    private val stringCache = HashMap<String, String>()
    private val integerCache = HashMap<String, Int>()

    override suspend fun loadJsonString(path: String): String {
        // getOrPut stores a value only when the load returns, so a load that throws leaves no
        // entry and is retried on the next call.
        val value = jsonCache.getOrPut(path) {
            emojiRestApi.loadJsonStringFromUrl(path)
        }
        return checkNotNull(value).toString()
    }

    /**
     * Unlike loadString, this lookup is not cached and reaches the API on every call.
     */
    override suspend fun getString(key: String): String {
        return constantRestApi.getString(key)
    }

    override suspend fun loadInteger(key: String): Int {
        return integerCache.getOrPut(key) { constantRestApi.loadInteger(key) }
    }

    override suspend fun loadString(key: String): String {
        return stringCache.getOrPut(key) { constantRestApi.loadString(key) }
    }

    override suspend fun loadUrl(key: String): String {
        return urlCache.getOrPut(key) { constantRestApi.loadUrl(key) }
    }

}
