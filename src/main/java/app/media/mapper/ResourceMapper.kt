/*
 * Maps input according to the kind fixed at construction. Kind 0 wraps a ByteArray in a
 * ByteBuffer. Any other kind rewrites a name-based android.resource Uri into one that carries the
 * numeric resource id, and returns null for every other Uri.
 */
package app.media.mapper

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import java.nio.ByteBuffer
import coil.request.Options

internal class ResourceMapper(private val kind: Int) : Mapper<Any, Any> {

    companion object {
        private const val ByteBufferKind = 0
    }

    override fun map(input: Any, params: Options): Any? {
        return when (kind) {
            ByteBufferKind -> ByteBuffer.wrap(input as ByteArray)
            else -> {
                val uri = input as Uri
                val lookupUri = when {
                    // android.resource://<package>/<type>/<name>
                    uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                        !uri.authority.isNullOrBlank() &&
                        uri.pathSegments.size == 2 -> {
                        // The authority can't be null here because the isNullOrBlank check above
                        // has already passed.
                        val authority = uri.authority ?: ""
                        val packageContext = params.context.packageManager
                            .getResourcesForApplication(authority)
                        val id = packageContext.getIdentifier(
                            uri.pathSegments[1], uri.pathSegments[0], authority)
                        // getIdentifier returns 0 when nothing matches, so check throws
                        // IllegalStateException instead of building a Uri that ends in 0.
                        check(id != 0) { "Invalid android.resource URI: $uri" }
                        "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$id"
                            .toUri()
                    }
                    else -> null
                }
                lookupUri
            }
        }
    }
}
