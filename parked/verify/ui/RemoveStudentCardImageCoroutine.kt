package verify.ui

import androidx.core.view.isVisible
import util.ImageBindingAdapters

/**
 * Same reset as the ID card slot, applied to the student card views and URI.
 */
class RemoveStudentCardImageCoroutine(private val fragment: VerifyStep2FragmentV2) {
	fun run() {
		fragment.viewBinding.studentCardText.isVisible = true
		fragment.viewBinding.studentCardCenter.isVisible = true
		fragment.viewBinding.studentCardRemove.isVisible = false
		ImageBindingAdapters.loadImage(fragment.viewBinding.studentCardImage, 0, false, null, null, false)
		fragment.viewBinding.studentCardButton.isEnabled = true
		fragment.viewModel.setStudentCardUri(null)
	}
}
