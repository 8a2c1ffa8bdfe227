/*
 * Turns JSON strings posted by page scripts into calls on WebViewActions. postMessage decodes the
 * text into a WebViewData envelope, and handleMessage switches on its name. Where a payload is
 * needed, it decodes the parameters into the matching class and then calls the action. Any
 * exception along the way is caught and logged in postMessage, so a bad message is dropped without
 * reaching the script.
 */
package app.mainscreen

import android.webkit.JavascriptInterface
import app.main.WebViewHandler
import app.serialization.defaultJson
import timber.log.Timber

class WebViewBridge(
    webViewHandler: WebViewHandler,
) {
    /**
     * This compiles only because WebViewHandler is a WebViewActions, and every dispatch goes
     * through it.
     */
    val actions: WebViewActions = webViewHandler

    val json = defaultJson()

    /**
     * Null data or an unmatched name does nothing, and a payload-taking name with null parameters
     * throws from checkNotNull. For example,
     * {"name":"imageViewer","parameters":{"images":[],"currentIndex":0}} calls showImages with an
     * empty list and index 0.
     */
    fun handleMessage(data: WebViewData?) {
        when (data?.name ?: return) {
            "imageViewer" -> {
                val serializer = WebViewImages.serializer()
                val images = json.decodeFromJsonElement(serializer, checkNotNull(data.parameters))
                actions.showImages(images)
            }

            "goBack" -> actions.goBack()

            "openDeeplink" -> {
                val serializer = WebViewOpenDeeplink.serializer()
                val url = json.decodeFromJsonElement(serializer, checkNotNull(data.parameters)).url
                actions.openDeeplink(url)
            }

            "openZendeskView" -> actions.openZendeskView()

            "closeWebview" -> actions.closeWebview()

            "toast" -> {
                val serializer = WebViewToastMsg.serializer()
                val msg = json.decodeFromJsonElement(serializer, checkNotNull(data.parameters)).toastMsg
                actions.showToast(msg)
            }

            "firebaseEventLog" -> {
                val serializer = WebViewFirebaseLog.serializer()
                val payload = json.decodeFromJsonElement(serializer, checkNotNull(data.parameters))
                actions.logFirebaseEvent(payload)
            }

            "openCamera" -> {
                val serializer = WebViewOpenCameraData.serializer()
                val payload = json.decodeFromJsonElement(serializer, checkNotNull(data.parameters))
                actions.openCamera(payload)
            }

            "closeApp" -> actions.closeApp()

            "openOnBoardingView" -> {
                val serializer = WebViewOpenOnBoarding.serializer()
                val payload = json.decodeFromJsonElement(serializer, checkNotNull(data.parameters))
                actions.openOnBoarding(payload)
            }
        }
    }

    @JavascriptInterface
    fun postMessage(json: String) {
        try {
            // this.json is the Json instance, because the bare name refers to the incoming string
            // parameter.
            val data = this.json.decodeFromString(WebViewData.serializer(), json)
            handleMessage(data)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
