/*
 * One chat action with type, label, params, hidden flag and optional code, confirmation text and
 * URI.
 */
package chat.template2

data class ChatAction(
        val type: String,
        val messageCode: String?,
        val label: String,
        val confirmMessage: String?,
        val uri: String?,
        val params: String,
        val isHidden: Boolean
)
