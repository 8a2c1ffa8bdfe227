/*
 * Describes a brand with optional image and product fields.
 */
package app.model

data class GifticonBrand(
    val id: Int,
    val brandImgId: Int?,
    val brandImgKey: String?,
    val name: String,
    val products: List<GifticonProduct>?,
) {
    /**
     * Sets brandImgKey and products to null.
     */
    constructor(id: Int, brandImgId: Int?, name: String): this(
        id, brandImgId, null, name, null
    )
}
