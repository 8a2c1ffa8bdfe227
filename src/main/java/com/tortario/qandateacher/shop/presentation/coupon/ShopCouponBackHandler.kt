/*
 * Function object that forwards a back request to the activity's onBackPressed.
 */
package com.tortario.qandateacher.shop.presentation.coupon

internal class ShopCouponBackHandler(private val activity: ShopCouponActivity) : () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
