package app.cache.key

import app.cache.options.KeyContext
import java.io.File

/**
 * When includeModified is set, the key carries lastModified, so editing the file produces a new
 * key.
 */
class FileKeyGenerator(private val includeModified: Boolean) : CacheKeyGenerator<File> {
    override fun generateKey(file: File, options: KeyContext): String {
        return if (includeModified) "${file.path}:${file.lastModified()}" else file.path
    }
}
