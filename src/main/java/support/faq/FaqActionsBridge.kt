package support.faq

import android.webkit.JavascriptInterface
import app.mainscreen.WebViewData
import app.mainscreen.WebViewOpenDeeplink
import app.serialization.defaultJson
import timber.log.Timber

/**
 * The FAQ page's window.WebFAQInterface: it posts the app's web messages (as the home page's
 * bridge does), and the delegate carries out the ones the FAQ uses.
 */
class FaqActionsBridge {
    private var delegate: FaqNavigator? = null
    private val json = defaultJson()

    fun setDelegate(delegate: FaqNavigator) {
        this.delegate = delegate
    }

    @JavascriptInterface
    fun postMessage(message: String) {
        try {
            val data = json.decodeFromString(WebViewData.serializer(), message)
            when (data.name) {
                "goBack", "closeWebview" -> delegate?.close()
                "openDeeplink" -> delegate?.openDeeplink(
                    json.decodeFromJsonElement(WebViewOpenDeeplink.serializer(), checkNotNull(data.parameters)).url
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
