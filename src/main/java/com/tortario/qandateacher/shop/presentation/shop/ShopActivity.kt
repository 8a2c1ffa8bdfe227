/*
 * Shows the coin shop as two tabs, a gift list and a coin history, under a toolbar whose icons
 * open withdrawal history and coin help and whose text shows the coin balance. onCreate builds the
 * tabs, picks the starting tab from the intent's page extra, shows an error toast for each tooltip
 * event and starts collecting the balance. Each onResume reloads the balance through the
 * ViewModel's use case, writing -1 when loading fails. The collector then copies the new value
 * into the toolbar. Deep links open this screen with the home screen beneath it.
 */
package com.tortario.qandateacher.shop.presentation.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.coin2.CoinHistoryFragment
import app.chat.report.showToastForActivity
import app.shop.activity.ShopLaunchLambda
import baseapp.presentation.BaseActivity
import com.tortario.qandateacher.shop.presentation.history.WithdrawalHistoryActivity
import com.tortario.qandateacher.shop.presentation.coin.CoinInfoActivity
import com.airbnb.deeplinkdispatch.DeepLink
import com.tortario.qandateacher.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityCoinShopBinding
import mellaria.ShopFragment
import kotlinx.coroutines.launch
import graph.AppGraph

@DeepLink("example://shop.example")
@AndroidEntryPoint(BaseActivity::class)
class ShopActivity : Hilt_ShopActivity() {

    /**
     * Inflated on first access without locking, so it must only be touched from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCoinShopBinding.inflate(layoutInflater) }
    val viewModel: ShopActivityViewModel by viewModels()

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(R.drawable.system_back)
        }

        binding.toolbarLayout.toolbarIconsTitle.setText(R.string.shop)
        with(binding.toolbarLayout.iconSecond) {
            setImageResource(R.drawable.withdrawal_icon)
            setOnClickListener { startActivity(Intent(context, WithdrawalHistoryActivity::class.java)) }
        }
        with(binding.toolbarLayout.iconThird) {
            setImageResource(R.drawable.img_coin)
            // The coin icon opens the coin help.
            setOnClickListener { startActivity(Intent(context, CoinInfoActivity::class.java)) }
        }
    }

    fun init() {
        binding.run {
            viewPager.adapter = TabPagerAdapter(
                supportFragmentManager,
                arrayOf(
                    getString(R.string.coin_gift_title),
                    getString(R.string.coin_history_title),
                ),
            )

            tabLayout.setupWithViewPager(viewPager)

            // Opens the requested tab without animation
            when (intent.getStringExtra("page")) {
                "gifticon", "mellaria" -> {
                    viewPager.setCurrentItem(0, false)
                }

                "history" -> {
                    viewPager.setCurrentItem(1, false)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding.toolbarLayout.toolbarIcons)

        init()

        viewModel.tooltipEventsLive.observe(this) {
            showToastForActivity(this, R.string.error_retry)
        }

        // Shows the coupon (gift) icon and keeps the balance while started.
        ShopLaunchLambda(this).invoke(Unit)

        // The StateFlow first delivers its current value, which is 0 before any load, then each
        // change; equal consecutive values are not delivered again. Collection stops when the
        // activity is destroyed.
        lifecycleScope.launch {
            viewModel.coinCount.collect { coinCount ->
                binding.toolbarLayout.textThird.text = coinCount.toString()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs in the ViewModel's scope, so a load started here outlives a rotation and is
        // cancelled only when the ViewModel is cleared.
        viewModel.viewModelScope.launch {
            // A failed result and a thrown exception, including a result that cannot be cast to
            // Long, both set the balance to -1, which the toolbar then shows as "-1".
            try {
                viewModel.shopRepository().onSuccess {
                    viewModel.mutableCoinCount.value = it as Long
                }.onFailure {
                    viewModel.mutableCoinCount.value = -1
                }
            } catch (e: Exception) {
                viewModel.mutableCoinCount.value = -1
            }
        }
    }

    /**
     * Position 0 maps to the gift list and 1 to the coin history. The page count comes from the
     * titles array, so that array has to hold exactly two titles to match getItem.
     */
    class TabPagerAdapter(
        fm: FragmentManager,
        private val tabTitles: Array<String>,
    ) : FragmentPagerAdapter(
        fm,
    ) {
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> ShopFragment()
                1 -> CoinHistoryFragment()
                else -> throw IllegalArgumentException("Invalid position: $position")
            }
        }

        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabTitles[position]
        }
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    object DeepLinkIntents {
        @DeepLink("example://shop.example")
        @JvmStatic
        fun intentForTaskStackBuilderMethods(context: Context): TaskStackBuilder {
            val shopIntent = Intent(context, ShopActivity::class.java)
            val homeIntent = AppGraph.appNavigator.newHomeIntent(context)

            return TaskStackBuilder.create(context)
                .addNextIntent(homeIntent)
                .addNextIntent(shopIntent)
        }
    }
}
