package chat

import accounts.dto.AuthTokenStore
import android.net.Uri
import app.qanda.api.ChatUrlRepository
import com.tortario.qanda.data.network.ChatRestApi
import mapper.toChatRoomInfo

/** Opens the support room through the chat API and signs socket urls with the access token. */
class ChatRepositoryImpl(private val chatApi: ChatRestApi, private val authTokenStore: AuthTokenStore) : ChatUrlRepository {
    override suspend fun getContactUrl(): ChatRoomInfo = chatApi.getChatRoomUrl("contact", 3).toChatRoomInfo()

    override fun getUrlV1(url: String) = signed(url, "1")

    override fun getUrlV3(url: String) = signed(url, "3")

    private fun signed(url: String, version: String) = Uri.parse(url).buildUpon()
        .appendQueryParameter("version", version)
        .appendQueryParameter("token", authTokenStore.getAccessToken().orEmpty())
        .build().toString()
}
