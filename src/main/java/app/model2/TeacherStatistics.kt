/*
 * Serializable holder for a teacher's answer and like counts, like and reject flags, a
 * satisfaction summary and an optional specialty subject.
 */
package app.model2

import java.io.Serializable

data class TeacherStatistics(
    val accumulatedAnswerCount: Int,
    val didLike: Boolean,
    val didReject: Boolean,
    val likeCount: Int,
    val satisfactionSummary: SatisfactionSummary,
    val specialtySubject: SpecialtySubject?
) : Serializable
