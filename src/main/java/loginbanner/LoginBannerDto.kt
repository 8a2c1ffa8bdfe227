/*
 * Serializable form of the login banner config; either URI may be null.
 */
package loginbanner

import kotlinx.serialization.Serializable

@Serializable
data class LoginBannerDto(
    val enabled: Boolean,
    val imageUri: String?,
    val teacherLinkUri: String?,
)
