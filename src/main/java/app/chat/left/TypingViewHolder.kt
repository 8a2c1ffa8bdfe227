/*
 * Renders a received typing-indicator row, showing the profile of the item's source when one is
 * set. Unlike the message rows, it reads the item's source rather than its message and has no time
 * label.
 */
package app.chat.left

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CameraAnimationBinding
import app.prefs.TeacherPrefs
import app.ui.click.ChatAdapter
import app.ui.click.ChatUiModelProvider
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import java.util.TreeMap

class TypingViewHolder(
    parent: RecyclerView,
    val callback: ChatAdapter.ChatCallback,
    private val provider: ChatUiModelProvider
) : BaseUserMessageViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_left_typing, parent, false)
) {
    private val binding = CameraAnimationBinding.bind(itemView)

    override fun bind(
        position: Int,
        images: TreeMap<Int, ZoomableImage>?,
        provider: ChatUiModelProvider,
        userId: Int
    ) {
        val activeSource = provider.hiddenIds
        val uiModel = provider.getItem(position).source
        // Without a source, the profile image is set to GONE rather than INVISIBLE, so the row
        // keeps no space for the avatar.
        if (uiModel != null) {
            binding.nicknameText.visibility = View.VISIBLE
            binding.profileImage.visibility = View.VISIBLE

            // hiddenIds and the source are handed to bindMessage together with the four profile
            // views.
            bindMessage(
                callback,
                activeSource,
                uiModel,
                binding.nicknameText,
                binding.profileImage,
                binding.activeImage,
                binding.roleImage
            )
        } else {
            binding.profileImage.visibility = View.GONE
            binding.nicknameText.visibility = View.GONE
            binding.activeImage.visibility = View.GONE
            binding.roleImage.visibility = View.GONE
        }
    }

    class Factory : ViewHolderFactory {
        override fun create(
            parent: RecyclerView,
            localStore: TeacherPrefs,
            callback: ChatAdapter.ChatCallback,
            provider: ChatUiModelProvider
        ): RecyclerView.ViewHolder {
            // localStore is not used by this holder and is dropped.
            return TypingViewHolder(parent, callback, provider)
        }
    }
}
