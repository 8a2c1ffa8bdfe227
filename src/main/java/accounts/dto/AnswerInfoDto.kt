/*
 * Serializable daily and cumulative answer counts. The daily average is a Float and the counts are
 * Int.
 */
package accounts.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.accounts.AnswerInfoDto")
data class AnswerInfoDto (
    @SerialName("accumulated_answer_count")
    val accumulatedAnswerCount: Int,

    @SerialName("avg_daily_answer_count")
    val avgDailyAnswerCount: Float,

    @SerialName("max_daily_answer_count")
    val maxDailyAnswerCount: Int
) {
    companion object
}
