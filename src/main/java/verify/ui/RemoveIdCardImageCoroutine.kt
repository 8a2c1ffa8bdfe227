/*
 * Returns the ID card slot of step 2 to its empty look: the placeholder text and center views
 * show, the remove button hides, loadImage gets 0, next is enabled and the stored URI is cleared.
 */
package verify.ui

import androidx.core.view.isVisible
import image.loadImage

class RemoveIdCardImageCoroutine(private val fragment: VerifyStep2Fragment) {
	fun run() {
		fragment.viewBinding.idCardText.isVisible = true
		fragment.viewBinding.idCardCenter.isVisible = true
		fragment.viewBinding.idCardRemove.isVisible = false
		fragment.viewBinding.idCardImage.loadImage(0)
		fragment.viewBinding.idCardNext.isEnabled = true
		fragment.viewModel.updateIdCardUri(null)
	}
}
