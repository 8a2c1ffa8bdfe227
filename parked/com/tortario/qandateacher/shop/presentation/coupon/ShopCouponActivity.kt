package com.tortario.qandateacher.shop.presentation.coupon

import android.os.Bundle
import androidx.activity.compose.setContent
import app.coupon.ShopCouponActivityBase
import app.ui.chip.AppTheme

class ShopCouponActivity : ShopCouponActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Wrapped in AppTheme so every composable below reads the app theme.
        setContent { AppTheme {
            ShopCouponProvidedContent(this)
        } }
    }

}
