/*
 * Result of an email existence check, with an optional nullable detail.
 */
package app.signup.model

data class EmailExist(
    val exist: Boolean,
    val detail: String?
)
