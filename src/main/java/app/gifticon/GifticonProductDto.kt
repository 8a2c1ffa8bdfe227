/*
 * Serializable gifticon product record with price, remaining count, brand name, image and warning;
 * no field has a default, so each must appear when decoding, and only warning may be null.
 */
package app.gifticon

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.shop.GifticonProductDto")
data class GifticonProductDto(
    @SerialName("id") var id: Int,
    @SerialName("name") var name: String,
    @SerialName("brand_name") var brandName: String,
    @SerialName("price") var price: Long,
    @SerialName("product_img") var productImg: String,
    @SerialName("remaining") var remaining: Long,
    @SerialName("warning") var warning: String?,
)
