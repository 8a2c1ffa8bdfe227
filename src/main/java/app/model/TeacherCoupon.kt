/*
 * Pairs a coupon with its product, which must also be Serializable, as GifticonProduct is.
 */
package app.model

import java.io.Serializable

data class TeacherCoupon(
    val id: Int,
    val product: GifticonProduct,
    val couponImg: String?,
    val couponUrl: String?,
    val status: Int,
    val expiredAt: String,
    val dday: Int,
) : Serializable
