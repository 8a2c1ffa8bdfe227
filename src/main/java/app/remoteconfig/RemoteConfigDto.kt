/*
 * Serializable config entry with a name, a key and an optional JSON value of any shape.
 */
package app.remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import kotlinx.serialization.json.JsonElement

@Serializable
@SerialName("com.tortario.qanda.data.model.RemoteConfigDto")
data class RemoteConfigDto(
    val name: String,
    val key: String,
    val value: JsonElement?
)
