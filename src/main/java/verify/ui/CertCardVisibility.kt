/*
 * Given card info with a non-blank image URL, this function object hides the cert card's text and
 * center placeholders, shows its remove control, loads the image and disables the cert card's next
 * button.
 */
package verify.ui

import android.view.View
import app.entity.CardInfo
import image.loadImage

class CertCardVisibility(private val fragment: VerifyStep2Fragment) :
    (CardInfo) -> Unit {
    override fun invoke(cardInfo: CardInfo) {
        if (cardInfo.imageUrl.isBlank()) return

        fragment.viewBinding.certCardText.visibility = View.GONE
        fragment.viewBinding.certCardCenter.visibility = View.GONE
        fragment.viewBinding.certCardRemove.visibility = View.VISIBLE
        fragment.viewBinding.certCardImage.loadImage(cardInfo.imageUrl)
        fragment.viewBinding.certCardNext.isEnabled = false
    }
}
