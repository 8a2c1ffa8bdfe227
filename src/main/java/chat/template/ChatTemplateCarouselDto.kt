/*
 * Carousel chat template, chosen by the "carousel" discriminator during polymorphic decoding.
 */
package chat.template

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("carousel")
data class ChatTemplateCarouselDto(
    val columns: List<CarouselColumnDto>
) : ChatTemplateDto()
