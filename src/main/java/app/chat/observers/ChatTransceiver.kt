/*
 * Keeps one chat websocket per instance and bridges it to coroutine flows. connect launches a
 * coroutine that opens the socket, stores it as the current one and waits for cancellation. The
 * listener decodes each incoming frame through ChatEventDecoder into incomingMessages and tracks
 * open and close in isConnected. sendMessage and the helpers built on it encode outgoing events as
 * JSON and write them to the socket connect stored last, so sending before any connect returns
 * false.
 */
package app.chat.observers

import androidx.lifecycle.LifecycleOwner
import app.chat.ChatEvent
import app.chat.ChatNoop
import app.chat.ChatSendMessage
import app.chat.ChatUpdateStatus
import app.chat.Pong
import app.chat.SendableStatus
import app.remote.ApiHeaderConfig
import app.remoteconfig.RemoteConfigQuery
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The chat socket: connects to a room's websocket url, decodes each frame into a [ChatEvent] on
 * [incomingMessages] and encodes what is sent. Every frame is a JSON object with a "type".
 */
class ChatTransceiver @Inject constructor(private val apiHeaderConfig: ApiHeaderConfig) {
    private val client = OkHttpClient()
    private var webSocket: WebSocket? = null
    /**
     * With no replay, an event emitted while nobody collects is lost. Once a slow collector leaves
     * 64 events buffered, tryEmit fails and further events are dropped.
     */
    private val events = MutableSharedFlow<ChatEvent>(extraBufferCapacity = 64)
    private val connected = MutableStateFlow(false)

    val incomingMessages: SharedFlow<ChatEvent> = events
    val isConnected: StateFlow<Boolean> = connected
    var socketJob: Job? = null

    /** Opens the socket; it closes when the returned job (scope or [socketJob]) is cancelled. */
    fun connect(url: String, lifecycleOwner: LifecycleOwner, scope: CoroutineScope) {
        // Cancelling the previous job runs its finally block, which closes the old socket, so a
        // reconnect does not leave the earlier socket open.
        socketJob?.cancel()
        socketJob = scope.launch {
            val socket = client.newWebSocket(ApiHeaderConfig.HeaderInterceptor(url, apiHeaderConfig.localStore, apiHeaderConfig.authTokenManager).createRequest(), object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) { connected.value = true }
                override fun onMessage(webSocket: WebSocket, text: String) {
                    // Text that is not a JSON object, or that the decoder throws on, is dropped
                    // silently. A null result for an unknown type emits nothing.
                    runCatching { ChatEventDecoder.decode(Json.parseToJsonElement(text).jsonObject) }
                        .onSuccess { event -> event?.let { events.tryEmit(it) } }
                }
                // This identity check ignores callbacks from a replaced socket, so its late close
                // cannot mark the newer socket disconnected.
                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { if (webSocket === this@ChatTransceiver.webSocket) connected.value = false }
                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { if (webSocket === this@ChatTransceiver.webSocket) connected.value = false }
            })
            webSocket = socket
            // The coroutine exists only to tie the socket's life to its job. Close code 1000 is
            // the websocket protocol's normal closure.
            try { awaitCancellation() } finally {
                socket.close(1000, null)
                // The field is not cleared here, so later sends reach the closed socket, which
                // refuses frames and makes sendMessage return false.
                if (webSocket === socket) connected.value = false
            }
        }
    }

    /** Sends one event; false when there is no socket or it refused the frame. */
    fun sendMessage(event: ChatEvent): Boolean {
        val frame = when (event) {
            is ChatSendMessage -> buildJsonObject {
                put("type", "send_messages")
                put("messages", buildJsonArray {
                    event.messages.forEach { m ->
                        add(buildJsonObject {
                            put("text", m.text); put("code", m.code); put("image_key", m.imageKey)
                            put("reply_token", m.replyToken)
                            // extras must hold JSON text. parseToJsonElement throws on anything
                            // else, and that exception escapes sendMessage.
                            m.extras?.let { put("extras", Json.parseToJsonElement(it)) }
                        })
                    }
                })
            }
            is Pong -> buildJsonObject { put("type", "pong"); put("identifier", event.identifier) }
            is ChatUpdateStatus -> buildJsonObject {
                put("type", "update_status")
                putJsonObject("status") { put("active", event.status.active); put("typing", event.status.typing) }
            }
            is ChatNoop -> buildJsonObject { put("type", "noop") }
            else -> return false
        }
        // Event types without a frame return false above. Here a null socket also gives false.
        return webSocket?.send(frame.toString()) ?: false
    }

    /** Tells the room whether the teacher is here (active) and typing. */
    fun sendClose(active: Boolean, typing: Boolean): Boolean = sendMessage(ChatUpdateStatus(SendableStatus(active, typing)))

    /** Sends a postback: the message code with the reply token and its extra parameters. */
    fun sendEvent(messageCode: String?, replyToken: String?, extra: JsonObject?): Boolean =
        sendMessage(RemoteConfigQuery.RemoteConfigQueryAlpha.buildQuery(option = messageCode, replyTo = replyToken, extraArguments = extra))
}
