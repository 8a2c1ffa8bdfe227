/*
 * Serializable shape of one carousel column: its text, an image URL, its list of actions and
 * optional free-form JSON extras.
 */
package chat.template

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class CarouselColumnDto(val text: String,
                             val thumbnailImageUrl: String,
                             val actions: List<ChatActionDto>,
                             val extras: JsonObject?) {
    companion object
}
