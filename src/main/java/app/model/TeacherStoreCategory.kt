/*
 * Groups brands under a named category; brandList is never null, unlike a brand's products.
 */
package app.model

data class TeacherStoreCategory(
    val id: Int,
    val name: String,
    val brandList: List<GifticonBrand>,
)
