/*
 * Handles a choice from an option dialog for one profile image slot. Choice 1 launches the
 * activity's image picker with album and crop on and paint off; any other choice, including null,
 * clears that slot through the view model. The dialog is dismissed after either branch.
 */
package app.ui.search

import android.net.Uri

import com.tortario.qandateacher.baseapp.base.camera.ImagePickerOptions
import com.tortario.qandateacher.baseapp.base.view.CheckBoxLayout
import com.tortario.qandateacher.profile.ui.ProfileActivity

import app.dialog.SelectOptionDialog

class ProfileImageSourceListener(
    private val activity: ProfileActivity,
    private val target: Int,
    private val dialog: SelectOptionDialog
) : CheckBoxLayout.CheckBoxListener {
    override fun isChecked(data: Int?): Boolean = false

    override fun onChecked(data: Int?) {
        when (data) {
            1 -> {
                // The slot is saved on the activity before launching, because the picker request
                // itself carries no target.
                activity.pickMode = target
                val request = ImagePickerOptions()
                request.useAlbum = true
                request.useCrop = true
                request.usePaint = false
                activity.imagePickerLauncher.launch(request)
            }
            else -> {
                // Any other choice clears the image of the current target
                // The same slot mapping as the picker result: 0 main, 1 option 1, other option 2.
                when (target) {
                    0 -> activity.viewModel.selectMainImage(Uri.EMPTY)
                    1 -> activity.viewModel.selectOption1Image(Uri.EMPTY)
                    else -> activity.viewModel.selectOption2Image(Uri.EMPTY)
                }
            }
        }
        dialog.dismiss()
    }

    override fun onUnchecked(data: Int?) {
    }

    /**
     * Checks every non-null bound row as soon as it is bound, even though isChecked reports false.
     */
    override fun onBound(view: CheckBoxLayout?) {
        view?.check()
    }
}
