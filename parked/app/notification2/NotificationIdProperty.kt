/*
 * Holds one shared property reference to TeacherNotificationData's id.
 */
package app.notification2

import notification.TeacherNotificationData

object NotificationIdProperty {
    val idProperty = TeacherNotificationData::id
}
