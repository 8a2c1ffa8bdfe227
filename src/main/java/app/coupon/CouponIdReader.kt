/*
 * Extracts a TeacherCoupon's id as an Int, with no other processing.
 */
package app.coupon

import app.model.TeacherCoupon

object CouponIdReader : (TeacherCoupon) -> Int {
    override fun invoke(coupon: TeacherCoupon): Int = coupon.id
}
