/*
 * Callback for a chosen image URI that shows the image in the first picture slot and reveals that
 * slot's cancel container.
 */
package app.feedback

import android.net.Uri
import android.view.View

internal class FeedbackPic1Listener(
    private val fragment: FeedbackFragment,
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        fragment.viewBinding.ivFeedbackPicImage1.setImageURI(uri)
        fragment.viewBinding.containerFeedbackPicImageCancel1.visibility = View.VISIBLE
    }
}
