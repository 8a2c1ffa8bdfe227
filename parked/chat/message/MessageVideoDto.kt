/*
 * Serializable video message with preview and content URLs plus an integer duration, tagged
 * "video" for polymorphic decoding.
 */
package chat.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("video")
data class MessageVideoDto(
    @SerialName("preview_image_url")
    val previewImageUrl: String,
    @SerialName("original_content_url")
    val originalContentUrl: String,
    val duration: Int,
) : MessageBaseDto() {
}
