/*
 * Callback for a chosen image URI that shows the image in the second picture slot and reveals that
 * slot's cancel container.
 */
package app.feedback

import android.net.Uri
import android.view.View

internal class FeedbackPic2Listener(
    private val fragment: FeedbackFragment,
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        fragment.viewBinding.ivFeedbackPicImage2.setImageURI(uri)
        fragment.viewBinding.containerFeedbackPicImageCancel2.visibility = View.VISIBLE
    }
}
