package verify.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import com.tortario.qandateacher.app.camera.setImage
import com.tortario.qandateacher.verify.presentation.VerifyStep3FragmentV2
import kotlinx.coroutines.launch

/**
 * The view is reset at once. Clearing the stored image runs afterwards on viewModelScope, so it
 * does not depend on the view still existing.
 */
internal fun VerifyStep3FragmentV2.removeProfileImageCoroutine() = with(viewBinding) {
    step3profileCenter.visibility = View.VISIBLE
    step3ProfileRemove.visibility = View.GONE
    step3ProfileImage.setImage(imageUrl = 0, circleCrop = true)
    step3ProfileImage.isEnabled = true

    viewModel.viewModelScope.launch {
        viewModel.updateProfile(profileImage = null)
    }
}
