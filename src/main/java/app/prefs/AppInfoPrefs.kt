/*
 * Injectable preference store backed by the "app_info" file, created with the application context.
 */
package app.prefs

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AppInfoPrefs @Inject constructor(@ApplicationContext context: Context) : PrefsStore(context, "app_info")
