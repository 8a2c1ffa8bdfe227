/*
 * Preference store whose file name includes the given locale, so each locale keeps separate
 * values.
 */
package app.prefs

import android.content.Context

class VerifyPrefs(context: Context, locale: String) : PrefsStore(context, "verify_$locale")
