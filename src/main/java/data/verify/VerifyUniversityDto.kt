/*
 * Decodes a university entry with its college, major and admission year, read from the
 * "university" object inside SimpleVerifyDto; every field is nullable.
 */
package data.verify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyUniversityDto(
    @SerialName("id") var id: Int?,
    @SerialName("name") var name: String?,
    @SerialName("college") var college: String?,
    @SerialName("major") var major: String?,
    @SerialName("major_id") var majorId: Int?,
    @SerialName("admission_year") var admissionYear: Int?,
)
