/*
 * Serializable student record with a required id; its other fields map to snake_case JSON names
 * and may be null.
 */
package app.remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.model.StudentDto")
data class StudentDto(
    val id: Long,
    @SerialName("nickname") val nickname: String?,
    @SerialName("profile_image_url") val profileImageUrl: String?,
    @SerialName("google_email") val googleEmail: String?,
    @SerialName("grade") val grade: Int?,
)
