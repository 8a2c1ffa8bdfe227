/*
 * Serializable holder for a user's accumulated answer and point statistics. Either part may be
 * null when it is absent.
 */
package accounts.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.accounts.AccumulatedStatisticsDto")
data class AccumulatedStatisticsDto (
    @SerialName("answer_info")
    val answerInfo: AnswerInfoDto?,

    @SerialName("point_info")
    val pointInfo: PointInfoDto?
) {
    companion object
}
