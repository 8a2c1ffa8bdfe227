/*
 * Returns a coupon's id; CouponIdKeyFactory uses it to map indexes to ids.
 */
package app.coupon

import app.model.TeacherCoupon

object CouponIdGetter : (TeacherCoupon) -> Int {
    override fun invoke(teacherCoupon: TeacherCoupon): Int = teacherCoupon.id
}
