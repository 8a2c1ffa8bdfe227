/*
 * Serializable brand record holding an id, a name, an optional image id and image key, and an
 * optional list of the brand's gifticon products.
 */
package app.gifticon

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.shop.GifticonBrandDto")
data class GifticonBrandDto(
    @SerialName("id") var id: Int,
    @SerialName("brandImgId") var brandImgId: Int?,
    @SerialName("brand_img") var brandImgKey: String? = null,
    @SerialName("name") var name: String,
    @SerialName("products") var products: List<GifticonProductDto>? = null
)
