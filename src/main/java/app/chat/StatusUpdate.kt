/*
 * A chat event that wraps a single ChatStatus value.
 */
package app.chat

data class StatusUpdate(val status: ChatStatus) : ChatEvent()
