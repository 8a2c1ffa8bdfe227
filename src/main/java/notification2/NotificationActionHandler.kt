/*
 * Runs the side effects for an incoming notification action id. Ids in the session-clear set clear
 * the session, ids in the cache-clear set clear the cache, and any other id does nothing. Both
 * lateinit properties must be assigned before execute is called.
 */
package notification2

import app.model2.UserRepository
import app.qanda.api.RewardType
import app.review.ReviewLauncher
import push.NotificationTypes

/**
 * 특정 알림 액션 직접 처리 (QandaNotificationManagerImpl에서 호출)
 */
class NotificationActionHandler : NotificationActionExecutor {

    lateinit var meRepository: UserRepository

    lateinit var inAppReview: ReviewLauncher

    override fun execute(actionId: Int) {
        when {
            // This set is checked first, so an id that is also in the cache-clear set only clears
            // the session.
            actionId in NotificationTypes.SESSION_CLEAR_TYPES -> {
                meRepository.clearSession()
            }
            actionId in NotificationTypes.CACHE_CLEAR_TYPES -> {
                // Only action 1203 records an Answer reward, and it does so before the cache is
                // cleared.
                if (actionId == 1203) {
                    inAppReview.recordReward(RewardType.Answer)
                }
                meRepository.clearCache()
            }
        }
    }
}
