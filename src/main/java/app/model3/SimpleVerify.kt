/*
 * Serializable snapshot of a user's verification state and profile; all twelve fields are nullable
 * without defaults, so every one must be passed.
 */
package app.model3

import java.io.Serializable

data class SimpleVerify(
    val isUniversityVerified: Boolean?,
    val isRejected: Boolean?,
    val verifyUniversity: VerifyUniversity?,
    val verifyCardImage: VerifyCardImage?,
    val profileImageUrl: String?,
    val profileImageKey: String?,
    val familyName: String?,
    val givenName: String?,
    val nickName: String?,
    val selfIntro: String?,
    val email: String?,
    val id: Int?
) : Serializable
