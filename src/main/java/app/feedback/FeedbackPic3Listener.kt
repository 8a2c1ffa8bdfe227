/*
 * Callback for a chosen image URI that shows the image in the third picture slot and reveals that
 * slot's cancel container.
 */
package app.feedback

import android.net.Uri
import android.view.View

internal class FeedbackPic3Listener(
    private val fragment: FeedbackFragment,
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        fragment.viewBinding.ivFeedbackPicImage3.setImageURI(uri)
        fragment.viewBinding.containerFeedbackPicImageCancel3.visibility = View.VISIBLE
    }
}
