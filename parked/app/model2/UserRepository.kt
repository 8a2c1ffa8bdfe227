package app.model2

import app.profile.UserProfile
import app.verify.model.VerifyData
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

    /**
     * Failures come back inside the Result value.
     */
    public suspend fun getVerifyInfo(): Result<VerifyData>

    /** 사용자 정보의 스트림 */
    public fun observeSatisfaction(): Flow<Result<SpecialtySubject>>

    public suspend fun updateProfile(profile: SendableProfile): Teacher
    /**
     * Answer and point statistics arrive together; either part may be null.
     */
    public suspend fun fetchAccumulatedStatistics(): Result<AccumulatedStatistics>
    /** 사용자 정보의 스트림 */
    public fun observeUserState(): Flow<Result<Teacher>>

    /**
     * 주어진 [nickname]을 사용자의 닉네임으로 설정한다.
     *
     * @param nickname 설정할 닉네임
     */
    public suspend fun updateNickname(nickname: String)

    public suspend fun fetchCoin(): Long

    public suspend fun fetchPoint(): Long

    public suspend fun fetchSummary(): UserSummary

    /**
     * 주어진 [receiveTargetedQuestion]을 참여 큐의 문제 수신 설정값으로 설정한다.
     *
     * @param receiveTargetedQuestion 설정할 문제 수신 설정값
     */
    public suspend fun updateQueueSetting(receiveTargetedQuestion: Boolean?, curricularCoin: Int?): QuestionQueueSetting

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

    public fun setUserProfile(profile: UserProfile)

    public fun getUserProfile(): UserProfile

    /** 사용자의 로그아웃을 수행한다. */
    public fun clearSession()

    public fun setNotificationEnabled(enabled: Boolean): Boolean

    /** 사용자의 정보의 캐시를 제거한다.  */
    public fun reset()

    public fun clearObservers()

}
