/*
 * Serializable coupon record whose snake_case JSON keys map to camelCase properties; only id is
 * read-only.
 */
package app.gifticon

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName sets the polymorphic type name, not a JSON key; couponImg and
 * couponUrl alone may be null.
 */
@Serializable
@SerialName("com.tortario.qanda.data.shop.TeacherCouponDto")
data class TeacherCouponDto(
    val id: Int,
    var product: GifticonProductDto,
    @SerialName("coupon_img")
    var couponImg: String?,
    @SerialName("coupon_url")
    var couponUrl: String?,
    var status: Int,
    @SerialName("expired_at")
    var expiredAt: String,
    var dday: Int
)
