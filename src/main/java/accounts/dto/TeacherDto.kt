/*
 * Kotlinx serialization model of a teacher's profile, mapping the snake_case JSON keys to
 * camelCase properties through @SerialName.
 */
package accounts.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is non-nullable; every other property accepts a JSON null and has no default value.
 */
@Serializable
data class TeacherDto(
    val id: Int,
    val nickname: String?,
    @SerialName("profile_image_url") val profileImageUrl: String?,
    @SerialName("other_profile_image_keys") val otherProfileImageKeys: List<String>?,
    @SerialName("google_email") val googleEmail: String?,
    val email: String?,
    val major: String?,
    @SerialName("self_intro") val selfIntro: String?,
    val university: UniversityDto?,
    @SerialName("qanda_unique_id") val qandaUniqueId: String?,
)
