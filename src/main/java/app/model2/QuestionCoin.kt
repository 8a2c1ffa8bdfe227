package app.model2

/**
 * 코인 관련 정보를 관리한다.
 *
 * @param myAllCoin 본인이 가진 모든 코인
 * @param myLostCoin 교수님이 내게 질문한 순간 소실된 코인
 * @param studentEarnCoin 문제를 해결한 학생들을 통해 얻은 코인
 */
public data class QuestionCoin(
    public val myAllCoin: Long,
    public val myLostCoin: String,
    public val studentEarnCoin: Long
)
