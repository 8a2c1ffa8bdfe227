/*
 * Declares two groups of calls. The first is plain getter and setter pairs for switches kept on
 * the device. The second is suspend server calls, most of which report their outcome as a
 * Result<Unit>.
 */
package app.qanda.api

import app.notification.NotificationSelection
import app.notification.NotificationUnreadCheck

/** Notification settings (stored on the device) and the server's notification list actions. */
interface NotificationRepository {
    suspend fun notificationLog(notificationId: Int): Result<Unit>
    fun setNotificationOn(value: Boolean)
    fun isNotificationOn(): Boolean
    fun setNotiEvent(value: Boolean)
    fun isNotiEventOn(): Boolean
    fun setNotiShop(value: Boolean)
    fun isNotiShopOn(): Boolean
    fun setSoundOn(value: Boolean)
    fun isSoundOn(): Boolean
    /**
     * Vibration is an Int, unlike the Boolean switches around it, so it can hold more than on and
     * off.
     */
    fun setVibrationOn(value: Int)
    fun getVibrationOn(): Int
    fun setNotiAnswer(value: Boolean)
    fun isNotiAnswerOn(): Boolean
    fun setNotiContact(value: Boolean)
    fun isNotiContactOn(): Boolean
    /**
     * The return type is nullable, so callers must handle the case where no unread state comes
     * back.
     */
    suspend fun getNotificationUnreadCheck(): NotificationUnreadCheck?
    suspend fun readNotification(notificationId: Int, read: Boolean?): Result<Unit>
    /**
     * These act on a NotificationSelection of many notifications at once, unlike the single-id
     * calls above.
     */
    suspend fun removeMultiNotification(selection: NotificationSelection): Result<Unit>
    suspend fun readMultiNotification(selection: NotificationSelection): Result<Unit>
}
