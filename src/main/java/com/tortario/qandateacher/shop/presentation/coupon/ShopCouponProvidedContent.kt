/*
 * Binds LocalViewModel to ShopCouponViewModelProvider so the coupon screen inside gets its view
 * model through Hilt, then renders ShopCouponTopBar.
 */
package com.tortario.qandateacher.shop.presentation.coupon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.compose.viewmodel.LocalViewModel

@Composable
fun ShopCouponProvidedContent(activity: ShopCouponActivity) {
    CompositionLocalProvider(
        LocalViewModel provides ShopCouponViewModelProvider,
    ) {
        ShopCouponTopBar(activity)
    }
}
