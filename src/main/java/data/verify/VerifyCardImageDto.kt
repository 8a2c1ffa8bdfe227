/*
 * Decodes the image keys for a student card, an ID card and a document, plus a locale string; any
 * of them may be null.
 */
package data.verify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyCardImageDto(
    @SerialName("university_idcard_image_key")
    var studentCardImage: String?,
    @SerialName("idcard_image_key")
    var idCardImage: String?,
    @SerialName("doc_image_key")
    var certImage: String?,
    @SerialName("locale")
    var locale: String?,

)
