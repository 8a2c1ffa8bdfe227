package notification2

import notification.TeacherNotificationDataDto as TeacherNotificationData

/**
 * 알림 처리 책임 (단일 책임)
 */
interface NotificationHandler {
    /**
     * The priority goes straight to the notification builder. It may be dropped when the user's
     * settings turn the notification off.
     */
    fun notify(notificationData: TeacherNotificationData, priority: Int)
}
