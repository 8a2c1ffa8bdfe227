/*
 * Converts chat messages to and from the d_2 message type using kotlinx.serialization JSON.
 * Decoding takes the string of a d_2.b_2, or the UTF-8 decoded bytes of a d_2.a_2, and decodes it
 * with the serializer of the configured class. Encoding always produces a d_2.b_2 string through a
 * polymorphic ChatBaseDto serializer. The nested factory builds a converter for a requested Java
 * type.
 */
package app.remote

import chat.message.ChatBaseDto
import chat.message.ChatMessage
import fn.d_2
import fn.e
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class MessageConverter(
    private val client: Json,
    private val messageType: KClass<ChatBaseDto>,
) : e<ChatMessage> {
    @OptIn(InternalSerializationApi::class)
    override fun a(message: d_2): ChatMessage {
        return when (message) {
            is d_2.b_2 -> client.decodeFromString(
                messageType.serializer(),
                message.a
            ) as ChatMessage
            is d_2.a_2 -> client.decodeFromString(
                messageType.serializer(),
                message.a.decodeToString(),
            ) as ChatMessage
        }
    }

    override fun b(value: ChatMessage): d_2 {
        return d_2.b_2(client.encodeToString(PolymorphicSerializer(ChatBaseDto::class), value as ChatBaseDto))
    }

    class MessageConverterFactory(private val json: Json) : e.a_2 {
        /**
         * The cast requires type to be a plain Class; any other Type, such as a parameterized one,
         * throws ClassCastException.
         */
        override fun a(type: Type, annotations: Array<Annotation>): e<ChatMessage> {
            return MessageConverter(
                json,
                (type as Class<*>).kotlin as KClass<ChatBaseDto>,
            )
        }
    }
}
