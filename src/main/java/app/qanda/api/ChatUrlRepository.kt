package app.qanda.api

import chat.ChatRoomInfo

/** Chat room addresses: the support (contact) room, and a room url signed for a socket version. */
interface ChatUrlRepository {
    suspend fun getContactUrl(): ChatRoomInfo
    fun getUrlV1(url: String): String
    fun getUrlV3(url: String): String
}
