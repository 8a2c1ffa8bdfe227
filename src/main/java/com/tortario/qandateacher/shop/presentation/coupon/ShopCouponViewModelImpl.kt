/*
 * Fetches the teacher's own coupons and publishes them as a CouponState split into active and
 * expired lists. Both lists map the same cold flow, so each start of sharing calls
 * getTeacherOwnCoupons twice.
 */
package com.tortario.qandateacher.shop.presentation.coupon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupon.CouponState
import app.coupon.CouponStateHolder
import app.qanda.api.CoinShopApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import logging.Logs
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class ShopCouponViewModelImpl @Inject constructor(
    private val teacherShopRepository: CoinShopApi
) : ViewModel(), CouponStateHolder {
    private val uiState: StateFlow<CouponState>

    init {
        // On error it logs and emits nothing, so combine never fires and the state stays at its
        // initial Empty.
        val couponsFromApi = flow { emit(teacherShopRepository.getTeacherOwnCoupons()) }.catch { Logs.logThrowable(it) }
        // The two filters are complements. Status 1 or a dday of 0 or more counts as active, while
        // status 2 with dday -3 counts as expired.
        val couponList = couponsFromApi.map { list -> list.filter { it.status == 1 || it.dday >= 0 } }
        val expiredCouponList = couponsFromApi.map { list -> list.filter { it.status != 1 && it.dday < 0 } }
        // Coupon takes the expired list first; sharing stops three seconds after the last
        // collector leaves.
        uiState = combine(couponList, expiredCouponList) { a, b ->
            if (a.isEmpty() && b.isEmpty()) CouponState.Empty else CouponState.Coupon(b, a)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(3000L), CouponState.Empty)
    }

    override val state: StateFlow<CouponState> get() = uiState
}
