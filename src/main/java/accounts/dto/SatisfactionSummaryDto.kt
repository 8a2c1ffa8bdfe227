/*
 * Carries rating, reject-ratio and rank figures for a satisfaction summary, decoded by
 * kotlinx.serialization from snake_case keys.
 */
package accounts.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Rank is the only nullable field, so a null rank decodes while every numeric field must hold a
 * value.
 */
@Serializable
data class SatisfactionSummaryDto(
    @SerialName("average_rating")
    val averageRating: Float,
    @SerialName("float_reject_ratio")
    val floatRejectRatio: Float,
    @SerialName("rank")
    val rank: String?,
    @SerialName("rank_point")
    val rankPoint: Int,
    @SerialName("rating_count")
    val ratingCount: Int,
    @SerialName("satisfaction_rating")
    val satisfactionRating: Float
)
