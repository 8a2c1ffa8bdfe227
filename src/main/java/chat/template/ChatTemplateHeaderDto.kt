/*
 * Header template holding one text string, selected by discriminator "header".
 */
package chat.template

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("header")
data class ChatTemplateHeaderDto(
    val text: String
) : ChatTemplateDto()
