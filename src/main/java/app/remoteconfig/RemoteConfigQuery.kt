/*
 * Defines a closed set of singleton query kinds that share one builder, which wraps its optional
 * arguments into a chat send request holding exactly one message.
 */
package app.remoteconfig

import app.chat.ChatSendMessage
import app.chat.SendMessageBase

import kotlinx.serialization.json.JsonObject

sealed class RemoteConfigQuery {
    object RemoteConfigQueryAlpha : RemoteConfigQuery()
    object RemoteConfigQueryBeta : RemoteConfigQuery()
    object RemoteConfigQueryCharlie : RemoteConfigQuery()
    object RemoteConfigQueryDelta : RemoteConfigQuery()
    object RemoteConfigQueryEcho : RemoteConfigQuery()
    object RemoteConfigQueryFoxtrot : RemoteConfigQuery()
    object RemoteConfigQueryGolf : RemoteConfigQuery()
    object RemoteConfigQueryHotel : RemoteConfigQuery()
    object RemoteConfigQueryIndia : RemoteConfigQuery()
    object RemoteConfigQueryJuliet : RemoteConfigQuery()
    object RemoteConfigQueryKilo : RemoteConfigQuery()
    object RemoteConfigQueryLima : RemoteConfigQuery()
    object RemoteConfigQueryMike : RemoteConfigQuery()

    /**
     * The builder gives the same result whichever object it is called on; extraArguments is passed
     * on as its JSON text, and absent values stay null.
     */
    fun buildQuery(
        text: String? = null,
        option: String? = null,
        imageKey: String? = null,
        replyTo: String? = null,
        extraArguments: JsonObject? = null
    ) = ChatSendMessage(
        messages = listOf(
            SendMessageBase(
                text, option, imageKey, replyTo,
                extraArguments?.toString()
            )
        )
    )
}
