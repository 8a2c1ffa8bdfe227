/*
 * Shows a brand page: it inflates a view-binding layout, makes its toolbar the action bar, and
 * adds a ShopBrandFragment that receives the brand id from the launching intent.
 */
package com.tortario.qandateacher.shop.presentation.brand

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.tortario.qandateacher.R
import baseapp.presentation.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityShopBrandBinding
import shop.brand.ui.ShopBrandFragment

@AndroidEntryPoint(BaseActivity::class)
class ShopBrandActivity : Hilt_ShopBrandActivity() {
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityShopBrandBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            // A missing extra yields -1, which is passed to the fragment unchanged.
            val id = intent.getIntExtra("brand_id", -1)
            supportFragmentManager.commit {
                add(R.id.fragment_container, ShopBrandFragment().apply {
                    arguments = bundleOf(
                        "brand_id" to id
                    )
                })
            }
        }
    }
}
