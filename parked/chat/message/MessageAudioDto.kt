/*
 * Message subtype tagged "audio" that adds a preview image URL, a content URL and an integer
 * duration, read from snake_case JSON keys.
 */
package chat.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("audio")
data class MessageAudioDto(
	/** プレビュー画像のURL */
	@SerialName("preview_image_url")
	val previewImageUrl: String,
	/** オーディオURL */
	@SerialName("original_content_url")
	val originalContentUrl: String,
	/** オーディオの長さ */
	val duration: Int,
) : MessageBaseDto()
