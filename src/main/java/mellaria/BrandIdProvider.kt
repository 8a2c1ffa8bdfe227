/*
 * Returns the id of the brand at a given list position.
 */
package mellaria

import app.model.GifticonBrand

internal class BrandIdProvider(private val brands: List<GifticonBrand>) : Function1<Int, Any?> {
    override fun invoke(value: Int): Any? {
        return brands[value].id
    }
}
