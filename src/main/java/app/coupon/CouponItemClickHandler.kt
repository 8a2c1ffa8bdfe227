package app.coupon

import app.model.TeacherCoupon

/**
 * 쿠폰 아이템 클릭 핸들러
 */
object CouponItemClickHandler : (TeacherCoupon) -> Unit {
    /**
     * Clicks are ignored, and the coupon argument is never read.
     */
    override fun invoke(p1: TeacherCoupon) {
        // 아무 동작도 하지 않음
    }
}
