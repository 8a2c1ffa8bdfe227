/*
 * Serializable feedback category with a numeric id, an optional key and a display title.
 */
package feedback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.feedback.FeedbackCategoryDto")
data class FeedbackCategoryDto(
    @SerialName("id") var id: Int,
    @SerialName("key") var key: String?,
    @SerialName("title") var title: String
)
