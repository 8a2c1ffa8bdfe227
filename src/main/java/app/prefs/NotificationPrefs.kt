package app.prefs

import android.content.Context

/**
 * Backed by the preferences file "LocalData_notification".
 */
class NotificationPrefs(context: Context) : PrefsStore(context, "notification")
