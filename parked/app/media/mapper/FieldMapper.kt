/*
 * Unwraps a Link input into its value; any other input type throws ClassCastException.
 */
package app.media.mapper

import link.Link
import options.MapOptions

class FieldMapper : Mapper<Any?, Any?> {
    override fun map(input: Any?, params: MapOptions): Any? {
        return (input as Link).value
    }
}
