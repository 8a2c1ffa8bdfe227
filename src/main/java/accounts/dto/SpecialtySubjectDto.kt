/*
 * Pairs a subject id with its name for JSON decoding via kotlinx.serialization.
 */
package accounts.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpecialtySubjectDto(
    @SerialName("subject_id")
    val subjectId: Int,
    @SerialName("subject_name")
    val subjectName: String
)
