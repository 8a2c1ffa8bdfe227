/*
 * Puts a text on the system clipboard as a plain-text clip labelled "chat", replacing the current
 * clip.
 */
package app.chat.left

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Copies a message's text to the clipboard. */
internal fun BaseChatViewHolder.copyToClipboard(text: String) {
    val clipboard = itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("chat", text))
}
