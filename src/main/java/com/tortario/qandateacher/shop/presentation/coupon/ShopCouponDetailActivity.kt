/*
 * Shows one coupon in a ShopCouponDetailFragment and turns the toolbar text into a button that
 * uses it. onCreate inflates the layout and sets up the toolbar before adding the fragment. The
 * click listener looks the fragment up by container id only when clicked, so it finds the fragment
 * once the commit has run. The coupon passes from the "coupon" intent extra into the fragment's
 * "coupon" argument.
 */
package com.tortario.qandateacher.shop.presentation.coupon

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.coupon.ShopCouponDetailFragment
import app.model.TeacherCoupon
import com.tortario.qandateacher.R
import baseapp.presentation.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class ShopCouponDetailActivity : Hilt_ShopCouponDetailActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.findViewById<TextView>(R.id.toolbar_text)?.setText(R.string.btn_coupon_use)
        // Uses the coupon shown in R.id.fragment_container; with no fragment there the click does
        // nothing.
        toolbar.findViewById<TextView>(R.id.toolbar_text)?.setOnClickListener {
            (supportFragmentManager.findFragmentById(R.id.fragment_container) as? ShopCouponDetailFragment)?.useCoupon()
        }
        // The second toolbar text is hidden, leaving the use button as the toolbar's visible text.
        toolbar.findViewById<TextView>(R.id.toolbar_text_2)?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_coupon_detail)
        setupToolbar(requireViewById<Toolbar>(R.id.toolbar))
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            val coupon = intent.getSerializableExtra("coupon") as TeacherCoupon
            supportFragmentManager.commit {
                val fragment = ShopCouponDetailFragment()
                fragment.arguments = bundleOf("coupon" to coupon)
                add(R.id.fragment_container, fragment, null)
            }
        }
    }

}
