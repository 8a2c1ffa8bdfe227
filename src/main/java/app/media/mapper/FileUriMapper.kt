/*
 * Converts input according to the kind fixed at construction. Kind 0 turns a Uri naming an
 * absolute local path into a File, or returns null when the Uri does not qualify. Any other kind
 * parses a String into a Uri. An input of the wrong type makes the cast throw.
 */
package app.media.mapper

import android.net.Uri
import androidx.core.net.toUri
import java.io.File
import coil.request.Options

internal class FileUriMapper(private val kind: Int) : Mapper<Any, Any> {

    companion object {
        private const val FileMathKind = 0
    }

    override fun map(input: Any, params: Options): Any? {
        return when (kind) {
            FileMathKind -> {
                val uri = input as Uri
                // only absolute, non-asset paths with a "file" scheme or no scheme map to a File
                val file = when {
                    uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset" -> null
                    uri.scheme != null && uri.scheme != "file" -> null
                    !(uri.path ?: "").startsWith('/') || uri.pathSegments.firstOrNull() == null -> null
                    else -> when {
                        uri.scheme != null -> uri.path
                        else -> uri.toString()
                    }
                }
                file?.let(::File)
            }
            else -> (input as String).toUri()
        }
    }
}
