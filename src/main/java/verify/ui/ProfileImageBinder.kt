/*
 * Shows a loaded profile picture once a card carries an image URL; a blank URL leaves every view
 * as it was.
 */
package verify.ui

import android.view.View
import app.entity.CardInfo
import image.loadImage

/**
 * SAM for profile image bindings.
 */
class ProfileImageBinder(private val fragment: VerifyStep3Fragment) :
    (CardInfo) -> Unit {
    override fun invoke(info: CardInfo) {
        if (info.imageUrl.isNotBlank()) {
            fragment.viewBinding.step3profileCenter.visibility = View.GONE
            fragment.viewBinding.step3ProfileRemove.visibility = View.VISIBLE
            // Loads the URL circle-cropped, then disables the image view.
            fragment.viewBinding.step3ProfileImage.loadImage(info.imageUrl, circleCrop = true)
            fragment.viewBinding.step3ProfileImage.isEnabled = false
        }
    }
}
