package com.tortario.qandateacher.shop.presentation.coupon

import androidx.lifecycle.ViewModel
import app.qanda.api.CoinShopApi

/**
 * Holds the repository only; it exposes no state or actions.
 */
class ShopCouponDetailViewModel(
    private val teacherShopRepository: CoinShopApi
) : ViewModel()
