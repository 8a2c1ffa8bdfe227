package app.ui.search

import android.net.Uri

import com.tortario.qandateacher.baseapp.base.camera.CameraRequest
import com.tortario.qandateacher.baseapp.base.view.CheckBoxLayout
import com.tortario.qandateacher.profile.ui.ProfileActivity

import app.dialog.ImageSourceDialog

class ProfileImageSourceListener(
    private val activity: ProfileActivity,
    private val target: Int,
    private val dialog: ImageSourceDialog
) : CheckBoxLayout.CheckBoxListener {
    /**
     * No option ever reports as checked.
     */
    override fun isChecked(data: Int?): Boolean = false

    override fun onChecked(data: Int?) {
        // A null data value also falls through to the else branch.
        when (data) {
            1 -> {
                // The target is stored before launching so the picker result can be applied to the
                // right image.
                activity.imageTarget = target
                val request = CameraRequest()
                request.allowGallery = true
                request.allowMultiple = false
                request.allowCrop = true
                activity.imageLauncher.launch(request)
            }
            else -> {
                // Any other choice clears the image of the current target
                if (target == 1) {
                    // A target of 1 selects the background image; every other target selects the
                    // profile image.
                    activity.viewModel.updateBackgroundImage(Uri.EMPTY)
                } else {
                    activity.viewModel.updateProfileImage(Uri.EMPTY)
                }
            }
        }
        // The dialog closes after either choice.
        dialog.dismiss()
    }

    override fun onUnchecked(data: Int?) {
    }

    override fun onBound(view: CheckBoxLayout) {
        view.check()
    }
}
