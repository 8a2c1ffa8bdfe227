package verify.ui

import android.view.View
import com.tortario.qandateacher.app.camera.setImage
import com.tortario.qandateacher.verify.CardInfo
import verify.ui.VerifyStep2Fragment

class IdCardVisibility(private val fragment: VerifyStep2Fragment) :
    (CardInfo) -> Unit {
    override fun invoke(cardInfo: CardInfo) {
        // A blank URL returns early, leaving the placeholder, remove button and next button in
        // whatever state they already had.
        if (cardInfo.imageUrl.isBlank()) return

        fragment.viewBinding.idCardText.visibility = View.GONE
        fragment.viewBinding.idCardCenter.visibility = View.GONE
        fragment.viewBinding.idCardRemove.visibility = View.VISIBLE
        fragment.viewBinding.idCardImage.setImage(
            imageUrl = cardInfo.imageUrl
        )
        fragment.viewBinding.idCardNext.isEnabled = false
    }

}
