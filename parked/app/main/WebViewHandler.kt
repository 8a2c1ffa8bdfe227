package app.main

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import app.mainscreen.MainScreen
import app.mainscreen.WebViewActions
import app.mainscreen.WebViewFirebaseLog
import app.mainscreen.WebViewImages
import app.mainscreen.WebViewOpenCameraData
import app.mainscreen.WebViewOpenOnBoarding
import app.chat.report.ToastUtils
import com.tortario.qandateacher.baseapp.base.camera.ImagePickerOptions
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import com.tortario.qandateacher.presentation.zoom.ZoomableImageActivity
import com.tortario.qandateacher.support.help.HelpActivity
import androidx.compose.ui.platform.o0_2
import app.tutorial.TutorialRefreshData
import b.j_2

class WebViewHandler(
    private val onBack: () -> Unit,
    private val onClose: () -> Unit,
    private val webView: WebView,
    private val context: Context,
    private val viewModel: MainScreen,
    private val cameraLauncher: j_2<ImagePickerOptions, Intent>,
    private val tutorialLauncher: j_2<String, TutorialRefreshData>
) : WebViewActions {
    
    override fun goBack() = if (webView.canGoBack()) webView.goBack() else onClose()
    override fun closeApp() = onClose()

    override fun logFirebaseEvent(data: WebViewFirebaseLog) {
        viewModel.logEvent(data.eventLogName, data.eventLogParameters)
    }

    override fun showToast(message: String) = ToastUtils.showToastMessage(context, message)

    override fun openOnBoarding(data: WebViewOpenOnBoarding) = tutorialLauncher.a(data.from)

    override fun openCamera(data: WebViewOpenCameraData) {
        val options = ImagePickerOptions().apply {
            useAlbum = true
            useCrop = true
            usePaint = true
            imageKeySource = data.storageName
        }

        viewModel.setVisible(data.sessionStorageKey)
        cameraLauncher.a(options)
    }

    override fun openZendeskView() {
        context.startActivity(HelpActivity.IntentFactory.createIntent(context, null))
    }

    override fun closeWebview() = onBack()

    override fun showImages(data: WebViewImages) {
        val images = data.images.map { ZoomableImage(it.src, it.name) }
        val imageList = images.toCollection(ArrayList())
        context.startActivity(
            ZoomableImageActivity.IntentFactory.createIntent(
                context,
                data.currentIndex,
                imageList
            )
        )
    }

    override fun openDeeplink(link: String) = o0_2.I(context, link)
}
