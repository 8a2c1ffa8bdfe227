/*
 * Converts between raw byte arrays and Message.Bytes in both directions; reading any other Message
 * subtype throws IllegalArgumentException instead of converting it.
 */
package app.message

import app.messaging.Message
import app.messaging.MessageAdapter

class ByteArrayMessageAdapter : MessageAdapter<ByteArray> {
    override fun fromMessage(message: Message): ByteArray {
        if (message !is Message.Bytes) {
            throw IllegalArgumentException("This Message Adapter only supports bytes Messages")
        }

        return message.value
    }

    override fun toMessage(value: ByteArray): Message {
        return Message.Bytes(value)
    }
}
