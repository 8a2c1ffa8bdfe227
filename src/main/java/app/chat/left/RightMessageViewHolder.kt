/*
 * Renders a text message as a right-side chat row inflated from item_chat_right. bind reads the
 * item at the position and ignores anything that is not a MessageText. When the constructor
 * provider says the time should show, the row shows the timestamp and the nickname filled by
 * bindNickname; otherwise it hides both with the role badge. A long press on the text is passed to
 * the callback. The nested factory builds this holder for view type 0.
 */
package app.chat.left

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.MessageText
import app.databinding2.RatioPostBinding
import app.prefs.TeacherPrefs
import app.ui.click.ChatAdapter
import app.ui.click.ChatUiModelProvider
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import java.util.TreeMap
import util.formatTimestamp

class RightMessageViewHolder(
    parent: RecyclerView,
    val callback: ChatAdapter.ChatCallback,
    val provider: ChatUiModelProvider
) : NicknameViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_right, parent, false)
) {

    val binding: RatioPostBinding =
        RatioPostBinding.bind(itemView)

    override fun bind(
        position: Int,
        receiptsTable: TreeMap<Int, ZoomableImage>?,
        provider: ChatUiModelProvider,
        userId: Int
    ) {
        val message = provider.getItem(position).message
        // Messages of other types leave the row as it was bound before.
        if (message is MessageText) {
            with(binding) {
                containerLayout.visibility = View.GONE
                contentText.visibility = View.VISIBLE
                contentText.text = message.text

                // Qualified so that the provider given at construction decides, not the one passed
                // to bind.
                if (this@RightMessageViewHolder.provider.shouldShowTime(message)) {
                    timeText.visibility = View.VISIBLE
                    timeText.text = message.metadata?.formatTimestamp(itemView.context)

                    nicknameText.visibility = View.VISIBLE
                    // A null sender skips bindNickname, so the nickname view is made visible
                    // without new text.
                    message.sender?.let {
                        bindNickname(
                            userId,
                            it,
                            nicknameText,
                            roleImage
                        )
                    }
                } else {
                    // Each view is set explicitly in both branches because recycled rows keep
                    // their previous visibility.
                    timeText.visibility = View.GONE
                    nicknameText.visibility = View.GONE
                    roleImage.visibility = View.GONE
                }

                contentText.setOnLongClickListener {
                    callback.onTextClicked(contentText, message.text)
                    // Returning false leaves the long-click event unconsumed.
                    false
                }
            }
        }
    }

    class RightMessageViewHolderFactory : ViewHolderFactory {
        override fun create(
            parent: RecyclerView,
            localStore: TeacherPrefs,
            callback: ChatAdapter.ChatCallback,
            provider: ChatUiModelProvider
        ): RecyclerView.ViewHolder {
            // localStore is not used; only the parent, callback and provider reach the holder.
            return RightMessageViewHolder(parent, callback, provider)
        }

    }

    companion object {
        /**
         * Shared key that ties this holder to its factory.
         */
        const val viewType: Int = 0
    }
}
