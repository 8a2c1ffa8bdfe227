package verify.ui

import androidx.core.view.isVisible
import util.ImageBindingAdapters

/**
 * Resets the ID card slot to empty: prompt shown, remove hidden, picker re-enabled, URI cleared.
 */
class RemoveIdCardImageCoroutine(private val fragment: VerifyStep2FragmentV2) {
	fun run() {
		fragment.viewBinding.idCardText.isVisible = true
		fragment.viewBinding.idCardCenter.isVisible = true
		fragment.viewBinding.idCardRemove.isVisible = false
		ImageBindingAdapters.loadImage(fragment.viewBinding.idCardImage, 0, false, null, null, false)
		fragment.viewBinding.idCardButton.isEnabled = true
		fragment.viewModel.setIdCardUri(null)
	}
}
