/*
 * Holds a teacher's university ID card verification result, decoded from snake_case JSON; the
 * secondary constructor builds an instance that carries only the verification flags.
 */
package accounts.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isRejected defaults to true when its key is absent, and imageKey is a var, so it can be
 * reassigned after decoding.
 */
@Serializable
data class TeacherUniversityIdCardVerifiedDto(
    val major: String?,
    val university: UniversityDto?,
    @SerialName("is_university_verified") val isUniversityVerified: Boolean,
    @SerialName("is_rejected") val isRejected: Boolean? = true,
    @SerialName("image_key") var imageKey: String?
) {
    // Verification state only; major, university and image key stay null
    constructor(isUniversityVerified: Boolean, isRejected: Boolean?) :
        this(null, null, isUniversityVerified, isRejected, null)
}
