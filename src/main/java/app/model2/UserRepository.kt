package app.model2

import app.question.Review
import app.verify.model.VerifyData
import data.verify.SimpleVerifyDto
import kotlinx.coroutines.flow.Flow

/**
 * [User] 관련 데이터 레포지토리
 */
public interface UserRepository {
    /** 사용자의 로그인 여부를 나타내는 플래그 */
    public fun isLoggedIn(): Boolean

    /** 사용자의 회원가입 여부를 나타내는 플래그 */
    public fun isRegistered(): Boolean

    /** 사용자의 대학교 인증 여부를 나타내는 플래그 */
    public fun isVerified(): Boolean

    public suspend fun getMe(): Teacher

    public suspend fun getVerifyInfo(): SimpleVerifyDto

    /** 사용자 정보의 스트림 */
    public fun observeSatisfaction(): Flow<TeacherStatistics>

    public suspend fun fetchDataByCategory(profile: SendableProfile): Teacher
    /** The university verification state: verified, rejected. */
    public suspend fun fetchAccumulatedStatistics(): TeacherUniversityIdCardVerified
    /** 사용자 정보의 스트림 */
    public fun observeUserState(): Flow<Teacher?>

    /**
     * Uploads the FCM registration [token] for this device.
     */
    public suspend fun updateNickname(token: String?)

    public suspend fun fetchPointCount(): Long

    public suspend fun fetchPoint(): Long

    public suspend fun fetchSpecialtySubject(): List<Review>

    /**
     * 주어진 [receiveTargetedQuestion]을 참여 큐의 문제 수신 설정값으로 설정한다.
     *
     * @param receiveTargetedQuestion 설정할 문제 수신 설정값
     */
    public suspend fun fetchQuestionQueue(receiveTargetedQuestion: Boolean?, curricularCoin: Int?): QuestionQueueSetting

    /**
     * 서버로부터 최신 참여 큐 설정값을 가져온다.
     *
     * @return 가져온 참여 큐 설정값
     */
    public suspend fun fetchQueueSetting(): QuestionQueueSetting

    /**
     * 로컬과 서버의 최신 [User] 모델간의 동기화를 수행한다.
     */
    public fun refresh()

    public fun clearCache()

    public suspend fun logMe()

    public fun setUserProfile(profile: VerifyData)

    public fun getUserProfile(): VerifyData

    /** 사용자의 로그아웃을 수행한다. */
    public fun clearSession()

    public fun setNotificationEnabled(enabled: Boolean): Boolean

    /** 사용자의 정보의 캐시를 제거한다.  */
    public fun reset()

    public fun logout()

}
