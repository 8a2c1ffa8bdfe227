/*
 * Sealed serializable root whose subclasses are decoded polymorphically by their @SerialName
 * discriminator.
 */
package chat.template

import kotlinx.serialization.Serializable

@Serializable
sealed class ChatTemplateDto
