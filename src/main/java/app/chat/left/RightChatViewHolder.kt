/*
 * Binds one right-hand chat row, and fills its views only when the provider's item at that
 * position holds a MessageImage. For such a message it shows the image container and hides the
 * text view. It records the original image in the shared TreeMap under position * 100, loads the
 * preview and attaches a click listener. Time, nickname and role are shown or hidden together
 * according to shouldShowTime, and the label follows the message text. The Factory builds holders
 * for the adapter, passing on the callback and the provider.
 */
package app.chat.left

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import image.loadImage
import util.formatTimestamp
import app.chat.MessageImage
import app.databinding2.RatioPostBinding
import app.prefs.TeacherPrefs
import app.ui.click.ChatAdapter
import app.ui.click.ChatUiModelProvider
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import java.util.TreeMap
import kotlin.jvm.internal.Ref

class RightChatViewHolder(
    parent: RecyclerView,
    val callback: ChatAdapter.ChatCallback,
    private val uiModelProvider: ChatUiModelProvider
) : NicknameViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_chat_right, parent, false)
) {

    /**
     * Bound once to the inflated item_chat_right view and reused on every bind of this holder.
     */
    private val binding: RatioPostBinding = RatioPostBinding.bind(itemView)

    override fun bind(
        position: Int,
        images: TreeMap<Int, ZoomableImage>?,
        uiModelProvider: ChatUiModelProvider,
        nicknameKeyAdjustment: Int
    ) {
        val message = uiModelProvider.getItem(position).message

        // For any other message type nothing is touched, so the views keep what an earlier bind
        // left in them.
        when (message) {
            is MessageImage -> bindImage(message, position, images, nicknameKeyAdjustment)
            else -> {}
        }
    }

    private fun bindImage(
        message: MessageImage,
        position: Int,
        images: TreeMap<Int, ZoomableImage>?,
        nicknameKeyAdjustment: Int
    ) {
        binding.apply {
            containerLayout.isVisible = true
            contentText.isVisible = false
        }

        // Position 4 maps to key 400. An existing key is kept rather than replaced, and a null map
        // skips registration entirely.
        if (images != null && !images.containsKey(position * 100)) {
            images[position * 100] = ZoomableImage(message.originalContentUrl, message.messageText)
        }

        binding.contentImage.apply {
            // Clears the image from any earlier bind before the preview is requested. Each bind
            // also gives the click listener a fresh Ref.LongRef, whose element starts at 0.
            setImageDrawable(null)
            loadImage(message.previewImageUrl)

            // 이미지 클릭하면 FullScreen
            setOnClickListener(
                ImageClickListener(
                    lastClickHolder = Ref.LongRef(),
                    controller = this@RightChatViewHolder,
                    imageView = this,
                    progress = position
                )
            )
        }

        // Here uiModelProvider is the constructor's field, while bind read the item through its
        // own parameter of the same name.
        if (uiModelProvider.shouldShowTime(message)) {
            binding.timeText.run {
                isVisible = true
                text = message.metadata?.formatTimestamp(itemView.context)
            }

            binding.nicknameText.run {
                isVisible = true

                // bindNickname is called only for a non-null sender and gets the nickname view,
                // the role image and the key adjustment passed into bind.
                message.sender?.let { sender ->
                    bindNickname(nicknameKeyAdjustment, sender, this@run, binding.roleImage)
                }
            }

        } else {

            binding.timeText.isVisible = false
            binding.nicknameText.isVisible = false
            binding.roleImage.isVisible = false
        }

        // A null or empty message text hides the label; any other text is shown as is.
        if (!message.messageText.isNullOrEmpty()) {
            binding.labelText.isVisible = true
            binding.labelText.text = message.messageText
        } else {
            binding.labelText.isVisible = false
        }
    }

    class Factory : ViewHolderFactory {
        override fun create(
                parent: RecyclerView,
                prefs: TeacherPrefs,
                callback: ChatAdapter.ChatCallback,
                uiModelProvider: ChatUiModelProvider
        ): RecyclerView.ViewHolder {

            return RightChatViewHolder(parent, callback, uiModelProvider)
        }
    }
}
