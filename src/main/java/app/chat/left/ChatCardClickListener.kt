/*
 * Reports a tap on a user's profile image to the adapter callback, with a debounce kept in the
 * shared lastClickHolder.
 */
package app.chat.left

import android.view.View
import app.ui.click.ChatAdapter
import chat.message2.MessageSourceUser
import kotlin.jvm.internal.Ref

class ChatCardClickListener(
    val lastClickHolder: Ref.LongRef,
    val userInfo: MessageSourceUser?,
    val callback: ChatAdapter.ChatCallback?
) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // Ignore repeated clicks within 2 seconds
            if (currentTime - lastClickHolder.element >= 2000) {
                userInfo?.let { callback?.onUserClicked(it) }
                lastClickHolder.element = currentTime
            }
        }

}
