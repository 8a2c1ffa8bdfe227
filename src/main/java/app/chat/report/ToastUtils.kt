/*
 * Helpers that find the app's launcher activity and show short toasts. The file-level lastToast
 * lets each new toast cancel the one before it.
 */
package app.chat.report

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast

private var lastToast: Toast? = null

@SuppressLint("QueryPermissionsNeeded")
fun Context.findLauncherActivityName(): String? {
    val intent = Intent(Intent.ACTION_MAIN)
    intent.addCategory(Intent.CATEGORY_LAUNCHER)
    // Returns the first launcher activity whose package matches this context's package, ignoring
    // case, or null if none matches.
    for (info in packageManager.queryIntentActivities(intent, 0)) {
        if (info.activityInfo.applicationInfo.packageName.equals(
                packageName, ignoreCase = true
            )
        ) {
            return info.activityInfo.name
        }
    }
    return null
}

fun showToastForActivity(activity: Activity?, msgId: Int) {
    // A null activity passes a null context on, so no toast is shown.
    showToastResource(activity?.baseContext, msgId)
}

fun showToastResource(context: Context?, msgId: Int) {
    showToastMessage(context, context?.getString(msgId))
}

fun showToastMessage(context: Context?, message: String?) {
    // Returning here also leaves any earlier toast showing, because it is not cancelled.
    if (context == null) return

    lastToast?.cancel()
    lastToast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
    lastToast?.show()
}
