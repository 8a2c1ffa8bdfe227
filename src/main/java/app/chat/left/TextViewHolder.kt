/*
 * Renders a received image message: a preview image, an optional caption label, and the time and
 * sender profile. The full-size URL and the message text go into the shared images map under the
 * row position times 100, while the view itself loads only the preview URL; a tap reports that
 * same key to callback.onImageClicked. The item is read through the provider passed to bind, and
 * the time and profile decisions use the provider given to the constructor.
 */
package app.chat.left

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import image.loadImage
import app.chat.MessageImage
import app.databinding2.ItemCardBinding
import util.formatTimestamp
import app.prefs.TeacherPrefs
import app.ui.click.ChatAdapter
import app.ui.click.ChatUiModelProvider
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import java.util.TreeMap

class TextViewHolder(
    parent: RecyclerView,
    val callback: ChatAdapter.ChatCallback,
    private val provider: ChatUiModelProvider
) : BaseUserMessageViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_left, parent, false)
) {
    private val binding = ItemCardBinding.bind(itemView)

    override fun bind(
        position: Int,
        images: TreeMap<Int, ZoomableImage>?,
        provider: ChatUiModelProvider,
        userId: Int
    ) {
        val activeSource = provider.hiddenIds
        val messageBase = provider.getItem(position).message
        // Only MessageImage is handled here; rows with other message types are left untouched.
        if (messageBase is MessageImage) {
            binding.headerLayout.visibility = View.VISIBLE
            binding.contentText.visibility = View.GONE
            // Row 5 is stored under 500; an existing entry is never replaced.
            if (images != null && !images.containsKey(position * 100)) {
                images.put(
                    position * 100,
                    ZoomableImage(messageBase.originalContentUrl, messageBase.messageText)
                )
            }
            with(binding.contentImage) {
                // Clearing first stops a recycled holder from showing the previous row's image
                // until the new preview loads.
                setImageDrawable(null)
                loadImage(messageBase.previewImageUrl)
                // Taps within half a second of the last handled one are ignored
                var clickTime = 0L
                setOnClickListener {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - clickTime >= 500) {
                        callback.onImageClicked(
                            this,
                            position * 100
                        )
                        clickTime = currentTime
                    }
                }
            }
            if (this.provider.shouldShowTime(messageBase)) {
                binding.timeText.visibility = View.VISIBLE
                val time = messageBase.metadata?.formatTimestamp(itemView.context)
                binding.timeText.text = time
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
                    binding.activeIcon,
                    binding.roleIcon
                )
            } else {
                binding.nicknameText.visibility = View.GONE
                // INVISIBLE keeps the avatar's layout space, unlike the views set to GONE.
                binding.profileImage.visibility = View.INVISIBLE
                binding.activeIcon.visibility = View.GONE
                binding.roleIcon.visibility = View.GONE
            }

            // The same message text that is stored with the zoomable image is shown here as the
            // caption.
            if (messageBase.messageText.isNullOrEmpty()) {
                binding.labelText.visibility = View.GONE
            } else {
                binding.labelText.visibility = View.VISIBLE
                binding.labelText.text = messageBase.messageText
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
            return TextViewHolder(parent, callback, provider)
        }
    }
}
