package app.cache.key

import coil.request.Options

/**
 * An interface for converting data into a unique cache key that identifies the data.
 */
fun interface CacheKeyGenerator<in T : Any> {

    /**
     * Return the unique cache key that identifies [data].
     */
    fun generateKey(data: T, options: Options): String
}
