/*
 * Interface for a chat message channel: send a message, and observe incoming messages and
 * connection state as flows.
 */
package app.remote

import chat.message.ChatBaseDto
import fn.m_2
import kotlinx.coroutines.flow.Flow

interface MessageChannel {

    @sn.b_2
    fun sendMessage(message: ChatBaseDto): Boolean

    @sn.a_2
    fun getIncomingMessages(): Flow<ChatBaseDto>

    @sn.a_2
    fun getConnectionState(): Flow<m_2.a_2>
}
