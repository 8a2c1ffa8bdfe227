package verify.ui

import android.content.Intent
import app.camera.PictureRequest

/**
 * Handles picture result from camera.
 */
class CameraResultHandler(
    private val pictureIntent: Intent,
    private val fragment: VerifyStep2Fragment
) {
    fun handle() {
        val request = PictureRequest.fromIntent(pictureIntent)
        if (request.hasPictureUri()) {
            val pictureUri = request.toUri()
            // Modes 1, 2 and 3 pick the student card, ID card or certificate image. Any other
            // mode is ignored.
            when (fragment.mode) {
                // A null URI returns without setting any image.
                1 -> fragment.viewModel.updateStudentCardUri(pictureUri ?: return)
                2 -> fragment.viewModel.updateIdCardUri(pictureUri ?: return)
                3 -> fragment.viewModel.updateCertCardUri(pictureUri ?: return)
            }
        }
    }
}
