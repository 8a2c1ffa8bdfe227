package com.tortario.qandateacher.presentation.tutorial

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import app.binding2.IndicatorBinding
import app.tutorial.TutorialFragment
import app.tutorial.TutorialPagerAdapter
import app.views.ViewLookup
import baseapp.presentation.BaseActivity
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.view.InkPageIndicator

class TutorialActivity : BaseActivity() {
    /**
     * Built on first use with no locking. The root is inflated without a parent. The indicator is
     * checked before the pager, and a NullPointerException names the first required view that is
     * missing.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.actv_tutorial, null, false)
        // Id of the first required child view that is not found
        var missingId = R.id.indicator
        val pageIndicator = ViewLookup.findChildViewById(view, R.id.indicator) as InkPageIndicator?
        if (pageIndicator != null) {
            missingId = R.id.viewpager
            val viewPager = ViewLookup.findChildViewById(view, R.id.viewpager) as ViewPager?
            if (viewPager != null) {
                return@lazy IndicatorBinding(view as RelativeLayout, pageIndicator, viewPager)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * Four tutorial pages, numbered 1 to 4 in display order.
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
        // The binding is first touched here, so a missing view fails at creation.
        setContentView(binding.rootLayout)

        with(binding.viewPager) {
            adapter = TutorialPagerAdapter(supportFragmentManager, pages)
            // The indicator is attached only after the pager has its adapter.
            binding.pageIndicator.setViewPager(this)
        }
    }
}
