package app.coupon

import app.model.TeacherCoupon

/**
 * 쿠폰 리스트 상태를 나타내는 sealed interface
 */
sealed interface CouponState {
	/** 데이터 로딩 중 */
	object Loading : CouponState
	
	/** 데이터 없음 */
	object Empty : CouponState
	
	/**
	 * 쿠폰 리스트가 로드된 상태
	 * @param unUsedList 미사용 쿠폰 리스트
	 * @param usedList 사용한 쿠폰 리스트
	 */
	data class Coupon(
		val unUsedList: List<TeacherCoupon>,
		val usedList: List<TeacherCoupon>
	) : CouponState
}
