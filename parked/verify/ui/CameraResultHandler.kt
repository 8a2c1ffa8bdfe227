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
            // Ordinals 0, 1 and 2 pick the student card, ID card or certificate image. Any other
            // mode is ignored.
            when (fragment.mode.ordinal) {
                // A null URI returns without setting any image.
                0 -> fragment.viewModel.setStudentCardImage(pictureUri ?: return)
                1 -> fragment.viewModel.setIdCardImage(pictureUri ?: return)
                2 -> fragment.viewModel.setCertImage(pictureUri ?: return)
            }
        }
    }
}
