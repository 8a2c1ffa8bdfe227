/*
 * Shows a four-page tutorial in a swipeable pager with a page indicator beneath it. The pages are
 * built lazily and handed to the adapter, and the indicator is bound to the pager once the adapter
 * is set.
 */
package com.tortario.qandateacher.presentation.tutorial

import android.os.Bundle
import app.binding2.IndicatorBinding
import app.tutorial.TutorialFragment
import app.tutorial.TutorialPagerAdapter
import baseapp.presentation.BaseActivity

class TutorialActivity : BaseActivity() {
    /**
     * Built on first use with no locking; a missing required view fails at creation.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { IndicatorBinding.inflate(layoutInflater) }
    /**
     * Built once per activity instance, and the arguments 1 to 4 give the pages in display order.
     */
    private val pages by lazy {
        listOf(
                TutorialFragment.newInstance(1),
                TutorialFragment.newInstance(2),
                TutorialFragment.newInstance(3),
                TutorialFragment.newInstance(4)
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(binding.viewPager) {
            // The adapter is assigned before the indicator is bound, so the indicator gets a pager
            // that already holds its pages.
            adapter = TutorialPagerAdapter(supportFragmentManager, pages)
            binding.pageIndicator.setViewPager(this)
        }
    }
}
