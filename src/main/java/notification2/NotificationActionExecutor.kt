package notification2

/**
 * 알림 액션 실행 책임 (단일 책임)
 */
interface NotificationActionExecutor {
    /**
     * Runs the side effect tied to an action id. It is called for every notification with an
     * action id, before any display decision.
     */
    fun execute(actionId: Int)
}
