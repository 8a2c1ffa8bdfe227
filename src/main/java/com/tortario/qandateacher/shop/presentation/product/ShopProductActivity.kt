/*
 * Hosts the product detail screen: it reads an integer product id from the launching intent. If no
 * id was given, it shows an error toast and closes; otherwise it places a ShopProductFragment
 * carrying that id in the container.
 */
package com.tortario.qandateacher.shop.presentation.product

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.tortario.qandateacher.R
import app.chat.report.showToastForActivity
import baseapp.presentation.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import shop.product.coroutines.ShopProductFragment

@AndroidEntryPoint(BaseActivity::class)
class ShopProductActivity : Hilt_ShopProductActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_product)
        setupToolbar(requireViewById<Toolbar>(R.id.toolbar))
        // This runs only on first creation. After recreation the fragment manager restores the
        // fragment itself, so adding it again here would stack a second copy.
        if (savedInstanceState == null) {
            val id = intent.getIntExtra("product_id", -1)
            if (id == -1) {
                showToastForActivity(this, R.string.error_retry)
                finish()
                return
            }
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    ShopProductFragment().apply {
                        arguments = bundleOf("product_id" to id)
                    },
                    null,
                )
                .commit()
        }
    }
}
