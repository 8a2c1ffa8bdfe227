/*
 * Serializable holder of the student and teacher page URLs. Both fields are required, so decoding
 * fails when either key is missing.
 */
package zenvirex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.qna.ZenviRexDto")
data class ZenviRexDto(
    @SerialName("qnaStudentPageUrl")
    val qnaStudentPageUrl: String,
    @SerialName("qnaTeacherPageUrl")
    val qnaTeacherPageUrl: String,
)
