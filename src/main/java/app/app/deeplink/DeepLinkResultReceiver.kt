/*
 * Logs the outcome of a deep link dispatch broadcast. It reads the URI extra, then checks the
 * success flag and logs either a debug success line or the error message at error level.
 */
package app.deeplink

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import timber.log.Timber

class DeepLinkResultReceiver : BroadcastReceiver() {
    companion object {
        val TAG = DeepLinkResultReceiver::class.java.simpleName
    }

    override fun onReceive(context: Context, intent: Intent) {
        val deeplink = intent.getStringExtra("com.airbnb.deeplinkdispatch.EXTRA_URI")
        Timber.tag(TAG).d("Start Receiver: $deeplink")
        // A broadcast without the success extra defaults to false, so it is logged as an error.
        if (intent.getBooleanExtra("com.airbnb.deeplinkdispatch.EXTRA_SUCCESSFUL", false)) {
            Timber.tag(TAG).d("Success deep linking: $deeplink")
        } else {
            val error = intent.getStringExtra("com.airbnb.deeplinkdispatch.EXTRA_ERROR_MESSAGE")
            Timber.tag(TAG).e("Error deep linking: $deeplink with error buttomText +$error")
        }
    }
}
