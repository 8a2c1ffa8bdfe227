package app.coupon

import kotlinx.coroutines.flow.StateFlow
import app.compose.viewmodel.BaseViewModel

/**
 * 쿠폰 화면의 State Holder
 */
interface CouponStateHolder : BaseViewModel {
	/** 쿠폰 상태 */
	val state: StateFlow<CouponState>
}
