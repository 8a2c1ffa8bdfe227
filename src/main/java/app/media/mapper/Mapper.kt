/*
 * Declares one operation that turns a T into a nullable V using Coil request Options.
 */
package app.media.mapper

import coil.request.Options

interface Mapper<T, V> {

    fun map(input: T, params: Options): V?
}
