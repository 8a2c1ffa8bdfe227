/*
 * Renders a received button-template message: an optional thumbnail with a label, the template
 * text, the time and sender profile, and a vertical list of the template's actions. The
 * thumbnail's URL and caption are stored in the shared images map under the row position times
 * 100, and a tap passes that same key to callback.onImageClicked, so the two can be matched. Each
 * bind creates a new ButtonTemplateAdapter for the actions, while the divider decoration is added
 * only once per holder. The item is read through the provider passed to bind; time and profile
 * decisions use the provider given to the constructor.
 */
package app.chat.left

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import image.loadImage
import app.chat.MessageTemplate
import app.databinding2.PostWithCommentsBinding
import util.formatTimestamp
import app.prefs.TeacherPrefs
import app.ui.click.ButtonTemplateAdapter
import app.ui.click.ChatAdapter
import app.ui.click.ChatUiModelProvider
import chat.template2.ChatTemplateButtons
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import com.tortario.qandateacher.baseapp.base.view.DividerItemDecoration
import java.util.TreeMap

class TemplateViewHolder(
    parent: RecyclerView,
    val localStore: TeacherPrefs,
    val callback: ChatAdapter.ChatCallback,
    private val provider: ChatUiModelProvider
) : BaseUserMessageViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_left_template, parent, false)
) {
    val binding = PostWithCommentsBinding.bind(itemView)

    override fun bind(
        position: Int,
        images: TreeMap<Int, ZoomableImage>?,
        provider: ChatUiModelProvider,
        userId: Int
    ) {
        val activeSource = provider.hiddenIds
        val messageBase = provider.getItem(position).message
        if (messageBase is MessageTemplate) {
            // Unchecked cast: any other template type throws ClassCastException.
            val messageTemplate = messageBase.template as ChatTemplateButtons
            binding.containerImage.visibility =
                if (messageTemplate.thumbnailImageUrl != null) View.VISIBLE else View.GONE
            if (messageTemplate.thumbnailImageUrl != null) {
                // Uses column 0 of the position * 100 scheme, so row 4 maps to 400; an existing
                // entry is kept.
                if (images != null && !images.containsKey(position * 100)) {
                    images.put(
                        position * 100,
                        ZoomableImage(
                            messageTemplate.thumbnailImageUrl,
                            messageTemplate.caption
                        )
                    )
                }
                binding.contentImage.loadImage(messageTemplate.thumbnailImageUrl)
                // Taps within two seconds of the last handled one are ignored
                var clickTime = 0L
                binding.contentImage.setOnClickListener {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - clickTime >= 2000) {
                        callback.onImageClicked(
                            binding.contentImage,
                            position * 100
                        )
                        clickTime = currentTime
                    }
                }
                // The label shows the message's own text, which is separate from the template text
                // bound below.
                if (messageBase.messageText.isNullOrEmpty()) {
                    binding.labelText.visibility = View.GONE
                } else {
                    binding.labelText.visibility = View.VISIBLE
                    binding.labelText.text = messageBase.messageText
                }
            }
            if (messageTemplate.text.isNullOrEmpty()) {
                binding.contentText.visibility = View.GONE
            } else {
                binding.contentText.visibility = View.VISIBLE
                binding.contentText.text = messageTemplate.text
                // Returning true consumes the long press, so it is not also handled as a click.
                binding.contentText.setOnLongClickListener {
                    copyToClipboard(messageTemplate.text)
                    true
                }

            }
            if (this.provider.shouldShowTime(messageBase)) {
                binding.timeText.visibility = View.VISIBLE
                binding.timeText.text =
                    messageBase.metadata?.formatTimestamp(itemView.context)
            } else {
                binding.timeText.visibility = View.GONE
            }
            if (this.provider.shouldShowProfile(messageBase)) {
                binding.nicknameText.visibility = View.VISIBLE
                binding.profileImage.visibility = View.VISIBLE
                bindMessage(
                    callback,
                    activeSource,
                    messageBase.sender,
                    binding.nicknameText,
                    binding.profileImage,
                    binding.activeImage,
                    binding.roleImage
                )
            } else {
                binding.nicknameText.visibility = View.GONE
                // INVISIBLE keeps the avatar's layout space, unlike the views set to GONE.
                binding.profileImage.visibility = View.INVISIBLE
                binding.activeImage.visibility = View.GONE
                binding.roleImage.visibility = View.GONE
            }

            val context = itemView.context
            // A fresh adapter on each bind holds this message's actions, its id and the
            // preferences.
            val adapter = ButtonTemplateAdapter(
                context,
                messageTemplate.actions,
                callback,
                messageBase.messageId,
                localStore
            )
            binding.commentsList.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                this.adapter = adapter
                // A decoration survives recycling, so checking the count stops each rebind from
                // stacking another divider.
                if (itemDecorationCount == 0) addItemDecoration(DividerItemDecoration(context))
            }
        }

    }

    class Factory : ViewHolderFactory {
        override fun create(
            parent: RecyclerView,
            localStore: TeacherPrefs,
            callback: ChatAdapter.ChatCallback,
            provider: ChatUiModelProvider
        ): RecyclerView.ViewHolder {
            return TemplateViewHolder(parent, localStore, callback, provider)
        }
    }
}
