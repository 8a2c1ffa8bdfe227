package app.model2

/**
 * 본인이 다른 이에게 질문에 답한 정보
 *
 * @param avgDailyAnswerCount 일일 평균 응답 수
 * @param accumulatedAnswerCount 누적 응답 수
 * @param maxDailyAnswerCount 최대 일일 응답 수
 */
data class AnswerInfo(
    val accumulatedAnswerCount: Int,
    val avgDailyAnswerCount: Float,
    val maxDailyAnswerCount: Int
) {

    /**
     * Truncates to one decimal, never rounds: 1,234,567 gives "1.2M", 15,950 gives "15.9K", and
     * values below 1000 print plainly.
     */
    fun formatAccumulatedCount(): String {
        return when {
            accumulatedAnswerCount >= 1_000_000 -> "${accumulatedAnswerCount / 1_000_000}.${(accumulatedAnswerCount % 1_000_000) / 100_000}M"
            accumulatedAnswerCount >= 1000 -> "${accumulatedAnswerCount / 1000}.${(accumulatedAnswerCount % 1000) / 100}K"
            else -> "$accumulatedAnswerCount"
        }
    }
}
