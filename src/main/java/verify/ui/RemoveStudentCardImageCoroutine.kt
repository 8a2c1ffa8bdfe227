/*
 * Returns the student card slot of step 2 to its empty look: the placeholder text and center views
 * show, the remove button hides, loadImage gets 0 and submit is enabled.
 */
package verify.ui

import androidx.core.view.isVisible
import image.loadImage

class RemoveStudentCardImageCoroutine(private val fragment: VerifyStep2Fragment) {
	fun run() {
		fragment.viewBinding.studentCardText.isVisible = true
		fragment.viewBinding.studentCardCenter.isVisible = true
		fragment.viewBinding.studentCardRemove.isVisible = false
		fragment.viewBinding.studentCardImage.loadImage(0)
		fragment.viewBinding.studentCardSubmit.isEnabled = true
		// Clearing the URI last keeps the view model in step with the emptied slot.
		fragment.viewModel.updateStudentCardUri(null)
	}
}
