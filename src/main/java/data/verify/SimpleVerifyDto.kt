/*
 * Decodes a user's verification record from JSON. It maps snake_case keys to Kotlin properties and
 * nests the university and verification-image objects, which are decoded by their own serializers.
 */
package data.verify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, a property with no default value makes its key required, but null
 * is accepted as that key's value.
 */
@Serializable
data class SimpleVerifyDto(
    @SerialName("is_university_verified") var isUniversityVerified: Boolean?,
    @SerialName("is_rejected") var isRejected: Boolean?,
    @SerialName("university") var verifyUniversity: VerifyUniversityDto?,
    @SerialName("verification_images") var verifyCardImage: VerifyCardImageDto?,

    @SerialName("profile_image_url") var profileImageUrl:String?,
    @SerialName("profile_image_key") var profileImageKey:String?,
    @SerialName("family_name")var familyName:String?,
    @SerialName("given_name")var givenName:String?,
    @SerialName("nickname")var nickName:String?,
    @SerialName("self_intro")var selfIntro:String?,
    @SerialName("email")var email:String?,
    @SerialName("id")var id:Int?,

    )
