/*
 * Holds a teacher's answer and rating statistics, decoded from snake_case JSON, with satisfaction
 * summary and specialty subject DTOs nested inside.
 */
package accounts.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Counts, flags and satisfactionSummary have no defaults, so decoding fails if any of these keys
 * is missing; specialtySubject also accepts null.
 */
@Serializable
data class TeacherStatisticsDto(
    @SerialName("accumulated_answer_count") val accumulatedAnswerCount: Int,
    @SerialName("did_like") val didLike: Boolean,
    @SerialName("did_reject") val didReject: Boolean,
    @SerialName("like_count") val likeCount: Int,
    @SerialName("satisfaction_summary") val satisfactionSummary: SatisfactionSummaryDto,
    @SerialName("specialty_subject") val specialtySubject: SpecialtySubjectDto?
)
