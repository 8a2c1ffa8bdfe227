package chat.template

import kotlinx.serialization.Serializable
import ss.v_2

/**
 * No SerialName is applied, so JSON keys are the camelCase property names as written.
 */
@Serializable
data class CarouselColumnDto(val text: String,
                             val thumbnailImageUrl: String,
                             val actions: List<ChatActionDto>,
                             val extras: v_2?) {
    companion object
}
