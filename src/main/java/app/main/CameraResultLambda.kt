/*
 * Handles the camera picker result. A null intent is tracked as a cancel under
 * viewModel.accessToken, which WebViewHandler.openCamera set to the page's session storage key.
 * Otherwise the picture's URI and image key source go to uploadImage, and UriResolverLambda turns
 * the URI into a file.
 */
package app.main

import android.content.Context
import android.content.Intent
import app.camera.PictureRequest
import app.mainscreen.MainScreen
import webview.WebTracker
import app.upload.ImageUploadType

class CameraResultLambda(
    private val context: Context,
    private val logger: WebTracker,
    private val viewModel: MainScreen
) : (Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        if (intent == null) {
            logger.track(viewModel.accessToken, "{result: \"cancel\"}")
        } else {
            val data = PictureRequest.fromIntent(intent)
            // A result whose toUri() is null uploads nothing, and nothing is tracked for it
            // either.
            if (data.hasPictureUri() && data.toUri() != null) {
                val uri = data.toUri()!!
                val source: String = data.imageKeySource
                // Unknown sources fall back to the profile upload type
                val type = ImageUploadType.values().firstOrNull { u ->
                    u.value == source
                } ?: ImageUploadType.PROFILE
                viewModel.uploadImage(uri, type, UriResolverLambda(context))
            }
        }
    }
}
