/*
 * Caches remote config values in memory as parsed JSON, keyed by config key, and returns them as
 * strings. setRemoteConfigs fills the map, and getString reads from it.
 */
package app.repository

import app.qanda.api.RemoteConfigCache
import app.serialization.defaultJson
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import remoteconfig.RemoteConfigs

class RemoteConfigStore : RemoteConfigCache {

    private val configs = mutableMapOf<String, JsonElement?>()

    override fun setRemoteConfigs(remoteConfigs: RemoteConfigs) {
        // Entries are only added or overwritten, never removed, so a key that is missing from a
        // later set keeps its old value.
        remoteConfigs.configs.forEach {
            configs[it.key] = it.value?.let { value -> defaultJson().decodeFromString(JsonElement.serializer(), value) }
        }
    }

    override fun isEmpty(): Boolean {
        return configs.isEmpty()
    }

    override fun getString(key: String): String {
        return when (val config = configs[key]) {
            is JsonObject -> config.toString()
            is JsonArray -> config.toString()
            // An absent key and a key stored with a null value both give an empty string.
            null -> ""
            // String primitives are returned unquoted, other primitives as their JSON text
            else -> if (config.jsonPrimitive.isString) {
                configs[key]?.jsonPrimitive?.contentOrNull ?: ""
            } else {
                configs[key]?.jsonPrimitive?.toString() ?: ""
            }
        }
    }
}
