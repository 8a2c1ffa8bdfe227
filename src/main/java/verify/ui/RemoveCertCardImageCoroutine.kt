/*
 * Puts the cert card area back to its empty look: text and center shown, remove hidden, image
 * loaded with 0, next enabled, stored URI cleared.
 */
package verify.ui

import android.view.View
import image.loadImage

fun VerifyStep2Fragment.removeCertCardImage() {
    run {
        viewBinding.certCardText.visibility = View.VISIBLE
        viewBinding.certCardCenter.visibility = View.VISIBLE
        viewBinding.certCardRemove.visibility = View.GONE
        viewBinding.certCardImage.loadImage(0)
        viewBinding.certCardNext.isEnabled = true
        viewModel.updateCertCardUri(null)
    }
}
