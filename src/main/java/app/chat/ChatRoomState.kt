/*
 * Immutable room-state record of a name, five flags and three nullable strings, none defaulted.
 */
package app.chat

data class ChatRoomState(
    val name: String,
    val isQuestionState: Boolean,
    val isAnswerState: Boolean,
    val statusCode: String?,
    val isChatInputType: Boolean,
    val chatInputType: String?,
    val isToolbarTitle: Boolean,
    val isBackPressedHandler: Boolean,
    val backPressedHandler: String?
)
