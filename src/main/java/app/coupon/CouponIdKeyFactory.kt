/*
 * Turns an index into that coupon's id via CouponIdGetter; bad indexes throw.
 */
package app.coupon

import app.model.TeacherCoupon

internal class CouponIdKeyFactory(
    private val couponList: List<TeacherCoupon>) : (Int) -> Int {
    override operator fun invoke(index: Int) = CouponIdGetter(couponList[index])
}
