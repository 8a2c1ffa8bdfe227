package support.faq

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/** Carries out the FAQ page's requests on its activity; the bridge calls it off the main thread. */
class FaqNavigator(private val activity: Activity) {
    fun close() = activity.runOnUiThread { activity.finish() }

    fun openDeeplink(url: String) = activity.runOnUiThread {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }
}
