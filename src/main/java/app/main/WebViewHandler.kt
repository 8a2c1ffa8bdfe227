/*
 * Carries out the actions a hosted web page requests through WebViewBridge. Each action maps to
 * the WebView itself, the MainScreen view model, an activity start or one of two result launchers.
 * Leaving the page goes through onBack and onClose. openCamera stores the page's session storage
 * key on the view model before launching, and the camera result path later reads it back as
 * accessToken to report success or cancellation.
 */
package app.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import android.webkit.WebView
import app.mainscreen.MainScreen
import app.mainscreen.WebViewActions
import app.mainscreen.WebViewFirebaseLog
import app.mainscreen.WebViewImages
import app.mainscreen.WebViewOpenCameraData
import app.mainscreen.WebViewOpenOnBoarding
import app.chat.report.showToastMessage
import com.tortario.qandateacher.baseapp.base.camera.ImagePickerOptions
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import com.tortario.qandateacher.presentation.zoom.ZoomableImageActivity
import com.tortario.qandateacher.support.help.HelpActivity
import app.tutorial.TutorialRefreshData

class WebViewHandler(
    private val onBack: () -> Unit,
    private val onClose: () -> Unit,
    private val webView: WebView,
    private val context: Context,
    private val viewModel: MainScreen,
    private val cameraLauncher: ActivityResultLauncher<ImagePickerOptions>,
    private val tutorialLauncher: ActivityResultLauncher<String>
) : WebViewActions {
    
    /**
     * History is walked first, and onClose runs only when the WebView has no earlier page, for
     * example on the first page loaded.
     */
    override fun goBack() = if (webView.canGoBack()) webView.goBack() else onClose()
    override fun closeApp() = onClose()

    override fun logFirebaseEvent(payload: WebViewFirebaseLog) {
        viewModel.logEvent(payload.eventLogName, payload.eventLogParameters)
    }

    override fun showToast(msg: String) = showToastMessage(context, msg)

    /**
     * data.from is the String input to the tutorial launcher.
     */
    override fun openOnBoarding(data: WebViewOpenOnBoarding) = tutorialLauncher.launch(data.from)

    override fun openCamera(data: WebViewOpenCameraData) {
        // Album, crop and paint are all enabled. storageName becomes imageKeySource, which
        // CameraResultLambda maps onto an ImageUploadType when the result comes back.
        val options = ImagePickerOptions().apply {
            useAlbum = true
            useCrop = true
            usePaint = true
            imageKeySource = data.storageName
        }

        // Results are reported to the page under this key.
        viewModel.accessToken = data.sessionStorageKey
        // accessToken is set before launch because the result callback reads it whenever the
        // picker returns.
        cameraLauncher.launch(options)
    }

    override fun openZendeskView() {
        context.startActivity(HelpActivity.createIntent(context, null))
    }

    /**
     * Closing the web view goes to onBack, while closeApp goes to onClose.
     */
    override fun closeWebview() = onBack()

    override fun showImages(images: WebViewImages) {
        // The list keeps the page's image order, so currentIndex refers to positions in imageList.
        val zoomImages = images.webViewImages.map { ZoomableImage(it.src, it.name) }
        // toCollection copies the images into a new ArrayList that is passed to createIntent.
        val imageList = zoomImages.toCollection(ArrayList())
        context.startActivity(
            ZoomableImageActivity.IntentFactory.createIntent(
                context,
                images.currentIndex,
                imageList
            )
        )
    }

    override fun openDeeplink(url: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
