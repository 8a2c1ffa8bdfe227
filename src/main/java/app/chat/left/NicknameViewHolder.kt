/*
 * Sets the nickname label for a message sender. The static bindNickname is shared by subclasses
 * such as RightMessageViewHolder. Only the current user's own nickname is shown. Any other human
 * sender appears under a generic label.
 */
package app.chat.left

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import chat.message2.MessageSource
import com.tortario.qandateacher.R

open class NicknameViewHolder(
    view: View
) : BaseChatViewHolder(view) {
    companion object {
        fun bindNickname(
            userId: Int,
            sender: MessageSource,
            nicknameText: TextView,
            roleImage: ImageView
        ) {
            if (sender.type == "bot") {
                nicknameText.text = sender.bot?.nickname
                roleImage.visibility = View.GONE
            } else {
                val user = sender.user
                // Only the current user's own name is shown; a null or empty name falls back to a
                // placeholder string.
                if (user != null && user.id == userId) {
                    if (user.nickname.isNullOrEmpty()) {
                        nicknameText.setText(R.string.chat_no_nickname)
                    } else {
                        nicknameText.text = user.nickname
                    }
                } else {
                    nicknameText.setText(R.string.chat_another_user)
                }

                // The role badge is hidden in both branches, so this row never shows it.
                roleImage.visibility = View.GONE
            }
        }
    }
}
