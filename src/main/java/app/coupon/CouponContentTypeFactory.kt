/*
 * Gives null for each index; reading couponList first makes out-of-range indexes throw.
 */
package app.coupon

import app.model.TeacherCoupon

class CouponContentTypeFactory(
    private val couponList: List<TeacherCoupon>) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        couponList[index]
        return null
    }
}
