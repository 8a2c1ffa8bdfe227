/*
 * Serializable chat action; SerialName maps three properties to snake_case JSON keys, and the rest
 * use their property names.
 */
package chat.template

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Only messageCode, confirmMessage and uri default to null; the other keys must appear in the
 * JSON.
 */
@Serializable
data class ChatActionDto(val type: String,
                         @SerialName("message_code")
                         val messageCode: String? = null,
                         val label: String,
                         @SerialName("confirm_message")
                         val confirmMessage: String? = null,
                         val uri: String? = null,
                         val params: JsonObject,
                         @SerialName("is_hidden")
                         val isHidden: Boolean) {
    companion object
}
