/*
 * Renders a received animated-emoji message: a time label and a sender profile that are shown or
 * hidden per message, then a Lottie animation loaded from the message's URL. The time and profile
 * decisions come from the provider given to the constructor, while the item itself is read through
 * the provider passed to bind. The animation is loaded in a coroutine from a new main-thread scope
 * on each bind, and an empty URL clears the view instead.
 */
package app.chat.left

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.MessageLottie
import app.databinding2.ProfileLottieBinding
import util.formatTimestamp
import app.prefs.TeacherPrefs
import app.ui.click.ChatAdapter
import app.ui.click.ChatUiModelProvider
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.TreeMap

class LottieViewHolder(
    parent: RecyclerView,
    val callback: ChatAdapter.ChatCallback,
    private val provider: ChatUiModelProvider
) : BaseUserMessageViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_left_lottie, parent, false)
) {
    internal val binding = ProfileLottieBinding.bind(itemView)

    override fun bind(
        position: Int,
        images: TreeMap<Int, ZoomableImage>?,
        provider: ChatUiModelProvider,
        userId: Int
    ) {
        val activeSource = provider.hiddenIds
        val messageBase = provider.getItem(position).message
        // Rows holding any other message type are left untouched.
        if (messageBase is MessageLottie) {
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

            if (messageBase.lottieEmojiUrl.isNotEmpty()) {
                // MainScope uses the main dispatcher, so this body is queued rather than run
                // inside bind; a new scope is created on every bind.
                MainScope().launch {
                    with(binding.lottieView) {
                        setAnimationFromUrl(messageBase.lottieEmojiUrl)
                        // Playback starts only when the view is not already animating, so a
                        // running animation is not restarted.
                        if (!isAnimating) {
                            playAnimation()
                        }
                    }
                }
            } else {
                // Stopping and clearing the drawable keeps a recycled holder from still showing
                // the previous row's animation.
                binding.lottieView.cancelAnimation()
                binding.lottieView.setImageDrawable(null)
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
            // localStore is not needed by this holder and is dropped.
            return LottieViewHolder(parent, callback, provider)
        }
    }
}
