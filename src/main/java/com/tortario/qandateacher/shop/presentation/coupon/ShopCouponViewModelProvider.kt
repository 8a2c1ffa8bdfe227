/*
 * Composable factory that gets ShopCouponViewModelImpl from Hilt, scoped to the current
 * ViewModelStoreOwner.
 */
package com.tortario.qandateacher.shop.presentation.coupon

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel

val ShopCouponViewModelProvider: @Composable () -> ShopCouponViewModelImpl = {
    hiltViewModel<ShopCouponViewModelImpl>()
}
