/*
 * Serializable upload record holding a signed URI and the object's id, URI and origin URI.
 * SerialName fixes the type name used in serialized output.
 */
package imageupload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.imageupload.ImageUploadUriDto")
data class ImageUploadUriDto(
    val signedUri: String,
    val objectUuid: String,
    val objectUri: String,
    val originUri: String
)
