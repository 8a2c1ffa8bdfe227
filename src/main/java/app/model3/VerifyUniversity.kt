/*
 * Serializable university, college, major and admission year, every field nullable without
 * defaults.
 */
package app.model3

import java.io.Serializable

data class VerifyUniversity(
    val id: Int?,
    val name: String?,
    val college: String?,
    val major: String?,
    val majorId: Int?,
    val admissionYear: Int?
) : Serializable
