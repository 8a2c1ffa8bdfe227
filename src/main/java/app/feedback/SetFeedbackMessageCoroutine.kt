/*
 * Loads the string constant "feedback_content_msg_teacher" from the repository and renders it as
 * HTML in the message view. LinkMovementMethod lets the link spans from fromHtml respond to taps;
 * failures are only logged.
 */
package app.feedback

import android.text.method.LinkMovementMethod
import androidx.core.text.HtmlCompat
import logging.Logs

internal class SetFeedbackMessageCoroutine(
    private val fragment: FeedbackFragment,
) {

    suspend operator fun invoke() {
        runCatching {
            fragment.constantRepository.loadString("feedback_content_msg_teacher")
        }.onSuccess {
            fragment.viewBinding.tvFeedbackMessage.apply {
                movementMethod = LinkMovementMethod.getInstance()
                text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }.onFailure { Logs.logThrowable(it) }
    }
}
