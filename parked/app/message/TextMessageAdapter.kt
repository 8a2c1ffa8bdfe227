/*
 * Converts between strings and Message.Text both ways; reading any other Message subtype throws
 * IllegalArgumentException.
 */
package app.message

import app.messaging.Message
import app.messaging.MessageAdapter

class TextMessageAdapter : MessageAdapter<String> {
    override fun fromMessage(message: Message): String {
        if (message !is Message.Text) {
            throw IllegalArgumentException("This Message Adapter only supports text Messages")
        }

        return message.value
    }

    override fun toMessage(value: String): Message {
        return Message.Text(value)
    }

}
