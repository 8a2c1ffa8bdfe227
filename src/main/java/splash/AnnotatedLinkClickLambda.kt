/*
 * Turns a click offset on annotated text into URI opens, so ClickableText can take an object as
 * its click handler. The text, handler and context are captured once at construction and read on
 * each click.
 */
package splash

import android.content.ActivityNotFoundException
import android.content.Context

import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString

import app.chat.report.showToastResource
import com.tortario.qandateacher.R
import timber.log.Timber

class AnnotatedLinkClickLambda(
    annotatedText: AnnotatedString,
    uriHandler: UriHandler,
    context: Context
) : (Int) -> Unit {
    private val annotatedText = annotatedText
    private val uriHandler = uriHandler
    private val context = context

    override fun invoke(offset: Int) {
        // Opens every string annotation at the clicked position as a URI
        this.annotatedText.getStringAnnotations(start = offset, end = offset)
            .forEach {
                // A missing activity for one annotation is logged and shown as a retry toast, and
                // the loop moves on to any further annotations. A click outside every annotated
                // range finds nothing and does nothing.
                try {
                    this.uriHandler.openUri(it.item)
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                    showToastResource(context = this.context, msgId = R.string.error_retry)
                }
            }
    }
}
