/*
 * Hosts a withdrawal fragment in a layout with a toolbar, and creates that fragment only when the
 * frame holds none yet.
 */
package com.tortario.qandateacher.shop.presentation.withdrawal

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.base.fragment.BaseActivity
import app.inject.core.WithdrawalFragment
import com.tortario.qandateacher.R
import javax.inject.Inject

class ShopWithdrawalActivity : BaseActivity() {

    @Inject
    lateinit var fragmentProvider: a0.a<WithdrawalFragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.actv_default_toolbar)

        setupToolbar(findViewById<Toolbar>(R.id.toolbar))

        // After the activity is recreated, the fragment manager puts the earlier fragment back
        // into frameLayout. Looking it up first stops a second copy from being added on top of it.
        var fragment = supportFragmentManager
                .findFragmentById(R.id.frameLayout) as WithdrawalFragment?
        if (fragment == null) {
            fragment = fragmentProvider.get()
            supportFragmentManager.beginTransaction()
                    .add(R.id.frameLayout, fragment)
                    .commit()
        }
    }

}
