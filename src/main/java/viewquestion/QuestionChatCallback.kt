/*
 * Carries the chat adapter's callbacks for the question-view activity into that activity. It uses
 * the activity's popup menu slot, its binding's recycler view and its scrap repository, and keeps
 * no state of its own.
 */
package viewquestion

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import app.chat.report.ReportDialogs
import app.ui.click.ChatAdapter
import app.ui.click.ChatItemModel
import chat.message2.MessageSourceUser
import com.tortario.qandateacher.presentation.question.ViewQuestionActivity
import kotlinx.serialization.json.JsonObject

/**
 * The transcript is read-only: text opens the copy menu, links open, texts load from the remote
 * strings; postbacks and the other taps have nothing to answer.
 */
class QuestionChatCallback(val activity: ViewQuestionActivity) : ChatAdapter.ChatCallback {
    /**
     * Any menu still open is dismissed first, so at most one copy menu is showing at a time.
     */
    override fun onTextClicked(view: TextView, text: String) {
        activity.popupMenu?.dismiss()
        // The new menu is stored on the activity so the next tap, or the activity itself, can
        // dismiss it.
        activity.popupMenu = ReportDialogs.createChatTextMenu(activity, view, text, activity.binding.recyclerView)
        activity.popupMenu?.show()
    }

    /**
     * When no installed app handles the link, the exception is caught and the tap has no effect.
     */
    override fun onUriClicked(uri: Uri) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * Suspends until the scrap repository returns the text stored under postId.
     */
    override suspend fun loadText(postId: String): String = activity.scrapRepository.getString(postId)

    override fun onUserClicked(user: MessageSourceUser) {}
    override fun onItemClicked(chatItemModel: ChatItemModel) {}
    override fun onBlockedImageClicked() {}
    override fun onImageClicked(view: ImageView, position: Int) {}
    override fun onPostbackClicked(messageCode: String?, replyToken: String, params: JsonObject?) {}
    override fun onMessageClicked(text: String, postbackMessageCode: String?, params: JsonObject?, replyToken: String) {}
}
