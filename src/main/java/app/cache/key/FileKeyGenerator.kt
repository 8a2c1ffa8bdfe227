/*
 * Builds Coil cache keys for files from their path.
 */
package app.cache.key

import coil.request.Options
import java.io.File

class FileKeyGenerator(private val includeModified: Boolean) : CacheKeyGenerator<File> {
    override fun generateKey(file: File, options: Options): String {
        // With the flag set, editing the file changes the key: "a.png:1000" becomes "a.png:2000".
        return if (includeModified) "${file.path}:${file.lastModified()}" else file.path
    }
}
