package app.model2

/**
 * 참여 큐 설정값
 *
 * @param curricularCoin 1 교과 코인당 호가
 * @param receiveTargetedQuestion 지정/그룹 질문받기 설정 여부
 */
data class QuestionQueueSetting(
    val curricularCoin: Int,
    val receiveTargetedQuestion: Boolean
)
