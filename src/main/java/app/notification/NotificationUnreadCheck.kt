/*
 * Immutable value that wraps a single unreadCheck flag, with generated equality.
 */
package app.notification

data class NotificationUnreadCheck(val unreadCheck: Boolean)
