/*
 * University reference; both fields default to null, so an empty JSON object decodes.
 */
package accounts.dto

import kotlinx.serialization.Serializable

@Serializable
data class UniversityDto(
    val id: Int? = null,
    val name: String? = null
)
