/*
 * Holds point statistics decoded by kotlinx.serialization, with each @SerialName mapping a
 * snake_case JSON key and only the accumulated total accepting null.
 */
package accounts.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PointInfoDto(
    @SerialName("accumulated_acquisition_point")
    val accumulatedAcquisitionPoint: Int?,
    @SerialName("avg_daily_point")
    val avgDailyPoint: Float,
    @SerialName("max_daily_daily_point")
    val maxDailyDailyPoint: Int
)
