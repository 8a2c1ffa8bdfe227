/*
 * Chat event carrying a list of room states, compared element by element.
 */
package app.chat

data class ChatRoomStates(
    val roomStates: List<ChatRoomState>
): ChatEvent()
