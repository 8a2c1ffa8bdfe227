/*
 * Runs the shop screen: a toolbar with a gift/coupon entry, a withdrawal-history entry and a live
 * coin count above a two-tab pager. onCreate inflates the binding, sets it as content, configures
 * the toolbar, then builds the pager adapter from every ShopTab value in declaration order.
 * onResume subscribes to the coin count and writes each value into the toolbar. A tooltip on the
 * withdrawal icon appears once, after a matching OK activity result, guarded by a local-store
 * flag.
 */
package com.tortario.qandateacher.shop.presentation.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.teacher.core.shop.databinding.ActivityCoinShopBinding
import app.coin.history.CoinHistoryFragment
import app.inject.manager.ShopFragment
import app.inject.manager.ShopPageChangeListener
import app.base.fragment.BaseActivity
import app.base.fragment.BaseFragment
import app.tooltip.Tooltip
import app.tooltip.TooltipBuilder
import app.tooltip.TooltipConfig
import app.tooltip.TooltipPosition
import com.tortario.qandateacher.R
import com.tortario.qandateacher.shop.presentation.coupon.ShopCouponActivity
import com.tortario.qandateacher.shop.presentation.history.WithdrawalHistoryActivity
import javax.inject.Inject

class ShopActivity : BaseActivity() {

    /**
     * The adapter calls get() on each provider once, in its init, so every tab keeps the fragment
     * it received then.
     */
    @Inject
    lateinit var shopMainFragmentProvider: a0.a<ShopFragment>

    @Inject
    lateinit var coinHistoryFragmentProvide: a0.a<CoinHistoryFragment>



    /**
     * Only touched from lifecycle callbacks and click listeners on the main thread, so the lazy
     * needs no locking.
     */
    val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCoinShopBinding.inflate(layoutInflater)
    }

    // ViewPager
    var pagerAdapter: ShopTabPagerAdapter? = null
    /**
     * Null until onCreate assigns it.
     */
    var tabs: List<ShopTab>? = null

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)

        // ToolBar 설정
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            m(true)
            p(false)
            q(R.drawable.system_back)

        }

        with(viewBinding.toolbarLayout) {
            toolbarIconsTitle.setText(R.string.shop)

            val couponIcon = iconFirst

            // The icon is shown when either menu is enabled; otherwise GONE removes it from the
            // layout, so it takes no space.
            if (localStore.isCouponMenuEnabled() || localStore.isGiftMenuEnabled()) {
                couponIcon.setImageResource(R.drawable.my_gift_icon)
                couponIcon.setOnClickListener {
                    val intent = Intent(this@ShopActivity, ShopCouponActivity::class.java)
                    startActivity(intent)
                }
            } else {
                couponIcon.visibility = View.GONE
            }

            val topLeft = iconSecond
            topLeft.setImageResource(R.drawable.withdrawal_icon)
            topLeft.setOnClickListener { startActivity(Intent(topLeft.context, WithdrawalHistoryActivity::class.java)) }

            val icon = iconThird
            // This image sits beside textThird, which onResume fills with the coin count.
            icon.setImageResource(R.drawable.img_coin)
        }
    }

    /**
     * Every request code still reaches super after the when.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            // Shows the withdrawal history tooltip only once
            5151 ->         if(resultCode == RESULT_OK && !localStore.isFlagSet("teacher_subject_withdrawal")){
                // The flag is set before the tooltip is built, so later OK results with this code
                // skip the block.
                localStore.setFlag("teacher_subject_withdrawal")
                val builder = TooltipBuilder(1153)
                builder.anchor(viewBinding.toolbarLayout.iconSecond, TooltipPosition.BOTTOM)
                builder.throwIfBuilt()
                builder.showDelay = 1000L
                val text = getString(R.string.withdrawal_history_info)
                builder.throwIfBuilt()
                builder.text = text
                builder.throwIfBuilt()
                builder.elevation = 30
                builder.delay = 0L
                builder.autoHide(true)
                builder.throwIfBuilt()
                builder.arrowEnabled = true
                val config = TooltipConfig.DEFAULT
                builder.throwIfBuilt()
                builder.config = config
                // Every property must be assigned before build(); the throwIfBuilt calls sit
                // between the setters.
                builder.build()

                // Anchored below the withdrawal icon, appears after showDelay and hides by itself.
                Tooltip(this, builder).show()
            }

        }
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        setupToolbar(viewBinding.toolbarLayout.toolbarIcons)

        // ViewPager Setup
        tabs = ShopTab.values().asList()
        // The !! cannot fail because tabs was assigned on the previous line.
        pagerAdapter = ShopTabPagerAdapter(supportFragmentManager, tabs!!)
        with(viewBinding) {
            viewPager.adapter = pagerAdapter
            tabLayout.setupWithViewPager(viewPager)
            viewPager.b(ShopPageChangeListener(this@ShopActivity))
        }



    }

    override fun onResume() {
        super.onResume()
        // Each emitted Long becomes decimal text, for example 1200 becomes "1200". Errors are only
        // printed, so the last shown count stays.
        observe(meRepository.getCoinCount(), { coin: Long ->
            with(viewBinding.toolbarLayout) {
                textThird.text = coin.toString()
            }
        }, { it.printStackTrace() })
    }

    /**
     * Declaration order is page order, so GIFTICON is position 0 and HISTORY is position 1. Each
     * titleRes supplies that tab's title.
     */
    enum class ShopTab(val titleRes: Int) {
        GIFTICON(R.string.coin_gift_title),
        HISTORY(R.string.coin_history_title)
    }
    inner class ShopTabPagerAdapter(
        fm: FragmentManager,
        tabs: List<ShopTab>
    ) : FragmentPagerAdapter(fm) {
        var tabEntries: List<Pair<String, BaseFragment>> = emptyList()

        init {
            // The when covers every enum value and never yields null, so each tab gets exactly one
            // entry.
            tabEntries = tabs.mapNotNull {
                when (it) {
                    ShopTab.GIFTICON -> {
                        getString(it.titleRes) to shopMainFragmentProvider.get()
                    }

                    ShopTab.HISTORY -> {
                        getString(it.titleRes) to coinHistoryFragmentProvide.get()
                    }
                }
            }.toList()
        }

        /**
         * Two with the current enum.
         */
        override fun getCount(): Int = tabEntries.size

        /**
         * position indexes tabEntries directly, so it must be below getCount().
         */
        override fun getPageTitle(position: Int): CharSequence = tabEntries[position].first

        override fun getItem(position: Int): Fragment = tabEntries[position].second

    }

    companion object {
        /**
         * Matches the index of GIFTICON, the first page.
         */
        const val DEFAULT_POSITION = 0
    }
}
