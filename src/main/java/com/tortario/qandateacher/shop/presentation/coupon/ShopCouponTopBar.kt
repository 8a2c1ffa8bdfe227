/*
 * Builds the coupon screen with a back handler remembered per activity, so recompositions reuse
 * one handler instance.
 */
package com.tortario.qandateacher.shop.presentation.coupon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.coupon.CouponScreen

@Composable
fun ShopCouponTopBar(activity: ShopCouponActivity) {
    val onBack = remember(activity) { ShopCouponBackHandler(activity) }
    CouponScreen(onBack)
}
