/*
 * Closed set of websocket lifecycle events: open, text message, closing and closed with code and
 * reason, and failure carrying its throwable.
 */
package chat

sealed class WebSocketEvent {
    object OnOpen : WebSocketEvent()

    data class OnMessage(
        val message: String,
    ) : WebSocketEvent()

    data class OnClosing(
        val code: Int,
        val reason: String,
    ) : WebSocketEvent()

    data class OnClosed(
        val code: Int,
        val reason: String,
    ) : WebSocketEvent()

    data class OnFailed(
        val throwable: Throwable,
    ) : WebSocketEvent()
}
