/*
 * Shows a help screen on using coins: it inflates the layout, sets up the toolbar with its own
 * title, and hides the third section unless the stored language is "ko". The injected prefs must
 * be read only after super.onCreate, where Hilt injects activity fields.
 */
package com.tortario.qandateacher.shop.presentation.coin

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.prefs.TeacherPrefs
import baseapp.presentation.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ui.binding.SearchResultBinding
import com.tortario.qandateacher.R
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint(BaseActivity::class)
class CoinInfoActivity : Hilt_CoinInfoActivity() {
    @Inject
    lateinit var localStore: TeacherPrefs

    /**
     * No locking, since the binding is only touched on the main thread; the first access in
     * onCreate inflates it.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        SearchResultBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setupToolbar(viewBinding.toolbar.toolbar)

        // The third section is only shown for the Korean language
        val lang = localStore.language
        viewBinding.thirdLayout.visibility = if (lang != "ko") {
            View.GONE
        } else {
            View.VISIBLE
        }

    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        // requireViewById throws instead of returning null if the toolbar layout lacks this id.
        val title = toolbar.requireViewById<TextView>(R.id.toolbar_title)
        title.text = getString(R.string.toolbar_coin_using_help)
    }
}
