package app.cache.key

import android.content.ContentResolver
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.net.Uri
import coil.request.Options

/**
 * Generate keys from [Uri]s.
 * For [Uri]s with the scheme [ContentResolver.SCHEME_ANDROID_RESOURCE] the key also contains the current
 * night mode bits, so the same resource is cached separately per mode.
 */
class UriKeyGenerator : CacheKeyGenerator<Uri> {
    override fun generateKey(uri: Uri, options: Options): String {
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // The mask keeps only the night-mode bits of uiMode, so other UI mode changes leave
            // the key unchanged. Other schemes never vary by mode.
            val mode = options.context.resources.configuration.uiMode and UI_MODE_NIGHT_MASK
            "$uri-$mode"
        } else {
            uri.toString()
        }
    }
}
