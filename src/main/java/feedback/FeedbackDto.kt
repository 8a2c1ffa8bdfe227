/*
 * Serializable feedback entry linking an author id, an optional category, text content and image
 * keys, with a creation timestamp.
 */
package feedback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant

@Serializable
@SerialName("com.tortario.qanda.data.feedback.FeedbackDto")
data class FeedbackDto(
    @SerialName("id") val id: Int,
    @SerialName("author") val author: Int,
    @SerialName("category") val category: FeedbackCategoryDto?,
    @SerialName("content") val content: String,
    @SerialName("image_keys") val imageKeys: List<String>,
    @SerialName("created_at") val createdAt: Instant
)
