/*
 * Button template subtype of ChatTemplateDto, tagged "buttons" when encoded polymorphically; only
 * thumbnailImageUrl uses a snake_case key, and the nullable fields have no defaults.
 */
package chat.template

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("buttons")
data class ChatTemplateButtonsDto(val text: String?,
                                  @SerialName("thumbnail_image_url")
                                  val thumbnailImageUrl: String?,
                                  val actions: List<ChatActionDto>,
                                  val extras: JsonObject?) : ChatTemplateDto() {
    companion object
}
