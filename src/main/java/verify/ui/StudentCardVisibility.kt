/*
 * Given card info with a non-blank image URL, this function object hides the student card's text
 * and center placeholders, shows its remove control and loads the image. It disables the student
 * card's submit button, not a next button.
 */
package verify.ui

import android.view.View
import app.entity.CardInfo
import image.loadImage

class StudentCardVisibility(private val fragment: VerifyStep2Fragment) :
    (CardInfo) -> Unit {
    override fun invoke(cardInfo: CardInfo) {
       if (cardInfo.imageUrl.isBlank()) return

        fragment.viewBinding.studentCardText.visibility = View.GONE
        fragment.viewBinding.studentCardCenter.visibility = View.GONE
        fragment.viewBinding.studentCardRemove.visibility = View.VISIBLE
        fragment.viewBinding.studentCardImage.loadImage(cardInfo.imageUrl)
        fragment.viewBinding.studentCardSubmit.isEnabled = false
    }

}
