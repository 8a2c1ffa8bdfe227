/*
 * Envelope for every bridge message: name picks the action and parameters carry its payload.
 */
package app.mainscreen

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class WebViewData(
    val name: String,
    val parameters: JsonElement?,
)
