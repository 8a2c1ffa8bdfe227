/*
 * Chooses a message adapter from the erased raw type of the requested type: String gets a text
 * adapter and ByteArray a byte adapter.
 */
package app.message

import app.messaging.MessageAdapter
import app.util.Utils
import java.lang.annotation.Annotation
import java.lang.reflect.Type

class MessageAdapterFactory : MessageAdapter.Factory {
    override fun create(type: Type, annotations: Array<Annotation>?): MessageAdapter<*>? {
        // Any other raw type throws, so this factory never returns null even though its signature
        // allows it.
        return when (Utils.getRawType(type)) {
            String::class.java -> TextMessageAdapter()
            ByteArray::class.java -> ByteArrayMessageAdapter()
            else -> throw IllegalArgumentException("Type is not supported by this MessageAdapterFactory: $type")
        }
    }
}
