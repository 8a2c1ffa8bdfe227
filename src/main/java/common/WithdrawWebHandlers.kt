package common

import android.app.Activity
import android.webkit.WebChromeClient
import app.chat.report.showToastMessage
import logging.Logs

/** The web page's "goBack": closes the activity, on the UI thread. */
class BackHandler(private val activity: Activity) : () -> Unit {
    override fun invoke() = activity.runOnUiThread { activity.finish() }
}

/** The web page's "toast": shows its text, on the UI thread. */
class ToastHandler(private val activity: Activity) : (String) -> Unit {
    override fun invoke(text: String) = activity.runOnUiThread { showToastMessage(activity, text) }
}

/** The web page's "logging": writes its code to the app log. */
class LoggingHandler(private val activity: Activity) : (Int) -> Unit {
    override fun invoke(code: Int) = Logs.logMessage("${activity.javaClass.simpleName} web logging: $code")
}

/** The app's web pages use the platform's chrome behaviour. */
class QandaWebChromeClient : WebChromeClient()
