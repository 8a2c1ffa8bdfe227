package app.model2

/**
 * 본인이 습득한 포인트 정보
 *
 * @param accumulatedAcquisitionPoint 누적 습득한 포인트
 * @param avgDailyPoint 일일 평균 포인트
 * @param maxDailyDailyPoint 최대 일일 포인트
 */
data class PointInfo(
    val accumulatedAcquisitionPoint: Int?,
    val avgDailyPoint: Float,
    val maxDailyDailyPoint: Int
)
