package com.tortario.qandateacher.shop.presentation.coupon

import androidx.lifecycle.ViewModel
import app.qanda.api.CoinShopApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Uses a coupon through the repository; it exposes no state.
 */
@HiltViewModel
class ShopCouponDetailViewModel @Inject constructor(
    private val teacherShopRepository: CoinShopApi
) : ViewModel() {
    suspend fun useCoupon(couponId: Int) = teacherShopRepository.useCoupon(couponId)
}
