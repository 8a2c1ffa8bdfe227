/*
 * Shows the coupon list in Compose under AppTheme, passing itself to ShopCouponProvidedContent so
 * the screen can get its view model and close the activity on back.
 */
package com.tortario.qandateacher.shop.presentation.coupon

import android.os.Bundle
import androidx.activity.compose.setContent
import app.ui.chip.AppTheme
import baseapp.presentation.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class ShopCouponActivity : Hilt_ShopCouponActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppTheme {
            ShopCouponProvidedContent(this)
        } }
    }

}
