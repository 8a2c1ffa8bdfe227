/*
 * Operations a web page can trigger in the host app, each reached by WebViewBridge dispatching on
 * a message name.
 */
package app.mainscreen

interface WebViewActions {
    fun showImages(images: WebViewImages)
    fun goBack()
    fun openDeeplink(url: String)
    fun openZendeskView()
    fun closeWebview()
    fun showToast(msg: String)
    fun logFirebaseEvent(payload: WebViewFirebaseLog)

    fun openCamera(data: WebViewOpenCameraData)

    fun closeApp()

    fun openOnBoarding(data: WebViewOpenOnBoarding)
}
