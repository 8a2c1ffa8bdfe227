/*
 * Preference store for the "in_app_review" file; it adds no accessors.
 */
package app.prefs

import android.content.Context

class InAppReviewPrefs(context: Context) : PrefsStore(context, "in_app_review")
