/*
 * Declares the coin shop calls. Lookups, purchases and coupon use are suspend functions that
 * return once, while a single gifticon product or brand comes back as a Flow for the caller to
 * collect.
 */
package app.qanda.api

import app.model.GifticonBrand
import app.model.GifticonProduct
import app.model.TeacherCoupon
import app.model.WithdrawalHistory
import kotlinx.coroutines.flow.Flow

/** The coin shop: gifticon brands and products, purchases, the teacher's coupons and withdrawals. */
interface CoinShopApi {
    suspend fun getTeacherOwnCoupons(): List<TeacherCoupon>
    suspend fun requestWithdrawHistory(type: String?): List<WithdrawalHistory>
    suspend fun buyProduct(productId: Int, quantity: Int)
    /**
     * This is not suspend, because it returns a Flow; the caller gets the product by collecting
     * it.
     */
    fun getTeacherGifticonProduct(productId: Int): Flow<GifticonProduct>
    suspend fun getTeacherGifticonBrands(): List<GifticonBrand>
    fun getTeacherGifticonBrand(brandId: Int): Flow<GifticonBrand>
    suspend fun useCoupon(couponId: Int)
}
