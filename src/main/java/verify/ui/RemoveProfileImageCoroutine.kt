/*
 * Resets the profile picker's UI to its empty state by showing the center placeholder, hiding
 * remove, reloading the image view and enabling it, then launches a profile update with null.
 */
package verify.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import image.loadImage
import kotlinx.coroutines.launch
import verify.viewmodel.tasks.updateProfile

internal fun VerifyStep3Fragment.removeProfileImageCoroutine() = with(viewBinding) {
    step3profileCenter.visibility = View.VISIBLE
    step3ProfileRemove.visibility = View.GONE
    step3ProfileImage.loadImage(0, circleCrop = true)
    step3ProfileImage.isEnabled = true

    viewModel.viewModelScope.launch {
        // This runs in viewModelScope, so the update is not cancelled when this fragment's view
        // goes away.
        viewModel.updateProfile(null)
    }
}
