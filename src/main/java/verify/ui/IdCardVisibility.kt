/*
 * Given card info with a non-blank image URL, this function object hides the ID card's text and
 * center placeholders, shows its remove control, loads the image and disables the ID card's next
 * button.
 */
package verify.ui

import android.view.View
import app.entity.CardInfo
import image.loadImage

class IdCardVisibility(private val fragment: VerifyStep2Fragment) :
    (CardInfo) -> Unit {
    override fun invoke(cardInfo: CardInfo) {
        if (cardInfo.imageUrl.isBlank()) return

        fragment.viewBinding.idCardText.visibility = View.GONE
        fragment.viewBinding.idCardCenter.visibility = View.GONE
        fragment.viewBinding.idCardRemove.visibility = View.VISIBLE
        fragment.viewBinding.idCardImage.loadImage(cardInfo.imageUrl)
        fragment.viewBinding.idCardNext.isEnabled = false
    }

}
