/*
 * Indexes the brand list, which throws on a bad position, then returns null.
 */
package mellaria

import app.model.GifticonBrand

internal class BrandNullKeyProvider(private val brands: List<GifticonBrand>) : Function1<Int, Any?> {
    override fun invoke(value: Int): Any? {
        brands[value]
        return null
    }
}
