/*
 * Login banner settings: an enabled flag plus optional image and teacher link URIs.
 */
package app.signup.model

data class LoginBanner(
    val enabled: Boolean,
    val imageUri: String?,
    val teacherLinkUri: String?,
)
