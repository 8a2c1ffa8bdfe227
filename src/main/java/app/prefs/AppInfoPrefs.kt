package app.prefs

import android.content.Context

/**
 * Backed by the preferences file "LocalData_app_info".
 */
class AppInfoPrefs(context: Context) : PrefsStore(context, "app_info")
