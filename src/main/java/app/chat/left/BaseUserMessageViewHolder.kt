/*
 * Fills a chat row's header from the message sender: profile image, nickname, a role badge and a
 * hidden topic image. The bindMessage companion function is static, so subclasses can call it with
 * their own views. Bot senders get a fixed look and no click action. User senders get a tap
 * listener that reports the user to the adapter callback.
 */
package app.chat.left

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.ui.click.ChatAdapter
import chat.message2.MessageSource
import com.tortario.qandateacher.R
import kotlin.jvm.internal.Ref
import util.setRoundCornerImageUrl

open class BaseUserMessageViewHolder(view: View) : BaseChatViewHolder(view) {

    companion object {
        fun bindMessage(
            callback: ChatAdapter.ChatCallback?,
            teacherIds: List<String?>,
            sender: MessageSource?,
            nicknameText: TextView,
            profileImage: ImageView,
            roleImage: ImageView,
            topicImage: ImageView
        ) {
            // Starts hidden so that a recycled row shows the badge only when the user branch turns
            // it back on.
            roleImage.isVisible = false
            if (sender?.type == "bot") {
                val bot = sender?.bot
                profileImage.setRoundCornerImageUrl(bot?.profileImageUrl, isTeacher = true)
                nicknameText.text = bot?.nickname
                // Clears any user listener left over from an earlier bind of this recycled view.
                profileImage.setOnClickListener(null)
                topicImage.visibility = View.GONE
            } else {
                val user = sender?.user
                if (user?.profileImageUrl != null) {
                    profileImage.setRoundCornerImageUrl(user.profileImageUrl, circleCrop = true)
                } else {
                    // A user without an image URL still gets a circle-cropped placeholder, so the
                    // row never keeps a previous image.
                    profileImage.setRoundCornerImageUrl(R.drawable.qds_ic_placeholder_insets, circleCrop = true)
                }

                // The list holds string IDs, so the user's numeric id is compared as text.
                roleImage.isVisible = teacherIds.contains(user?.id.toString())

                topicImage.visibility = View.GONE
                nicknameText.text = user?.nickname

                // Each bind passes a new Ref.LongRef, so the debounce state starts again whenever
                // the row is rebound.
                profileImage.setOnClickListener(
                    ChatCardClickListener(
                        Ref.LongRef(),
                        user,
                        callback
                    )
                )
            }
        }

    }
}
