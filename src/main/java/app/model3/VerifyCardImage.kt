/*
 * Optional verification image references for each document type, plus a locale.
 */
package app.model3

data class VerifyCardImage(
    val studentCardImage: String?,
    val idCardImage: String?,
    val certImage: String?,
    val locale: String?
)
