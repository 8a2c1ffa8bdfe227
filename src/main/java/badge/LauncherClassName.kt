package badge

import android.content.Context
import android.content.Intent

/** The class name of the app's launcher activity (for launcher badge broadcasts), or null when it has none. */
fun getLauncherClassName(context: Context): String? {
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
    return context.packageManager.queryIntentActivities(intent, 0).firstOrNull()?.activityInfo?.name
}
