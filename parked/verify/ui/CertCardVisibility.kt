package verify.ui

import android.view.View
import com.tortario.qandateacher.app.camera.setImage
import com.tortario.qandateacher.verify.CardInfo
import verify.ui.VerifyStep2Fragment

class CertCardVisibility(private val fragment: VerifyStep2Fragment) :
    (CardInfo) -> Unit {
    override fun invoke(cardInfo: CardInfo) {
        // A blank URL returns early, so the placeholder stays shown and the next button's enabled
        // state is left unchanged.
        if (cardInfo.imageUrl.isBlank()) return

        fragment.viewBinding.certCardText.visibility = View.GONE
        fragment.viewBinding.certCardCenter.visibility = View.GONE
        fragment.viewBinding.certCardRemove.visibility = View.VISIBLE
        fragment.viewBinding.certCardImage.setImage(
            imageUrl = cardInfo.imageUrl
        )
        fragment.viewBinding.certCardNext.isEnabled = false
    }
}
