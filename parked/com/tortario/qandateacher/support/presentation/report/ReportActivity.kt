/*
 * Shows a two-tab screen with a service-center toolbar title. onCreate inflates the binding and
 * sets up the toolbar, then gives a pager adapter to the view pager and links the tab layout to
 * it. The adapter keeps each tab title and its fragment together in one lazy list, so titles and
 * pages share positions.
 */
package com.tortario.qandateacher.support.presentation.report

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.tortario.qandateacher.R
import app.base.fragment.BaseActivity
import app.client.modules.support.databinding.ActvReportBinding
import app.report.history.MyReportFragment
import app.report.history.ReportFragment
import kotlin.LazyThreadSafetyMode

class ReportActivity : BaseActivity() {
    /**
     * NONE skips synchronization, so this assumes the binding is only touched from one thread.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActvReportBinding.inflate(layoutInflater) }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)

        toolbar.findViewById<TextView>(R.id.toolbar_title).run {
            text = getString(R.string.service_center)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setupToolbar(viewBinding.toolbar.toolbar)

        mAdapter = ReportPagerAdapter(supportFragmentManager)

        viewBinding.viewpager.adapter = mAdapter
        // Must follow setting the adapter, because the tabs are built from the adapter's page
        // titles.
        viewBinding.tablayout.setupWithViewPager(viewBinding.viewpager)
    }

    inner class ReportPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        /**
         * Lazy, so the strings are resolved on first use rather than when the adapter is built.
         */
        private val tabs by lazy {
            listOf(
                getString(R.string.report_direct) to ReportFragment(),
                getString(R.string.report_history) to MyReportFragment()
            )
        }

        override fun getPageTitle(position: Int): CharSequence = tabs[position].first

        override fun getItem(position: Int): Fragment = tabs[position].second

        /**
         * Hard-coded to match the two entries in tabs, so both must change together.
         */
        override fun getCount() = 2
    }

    lateinit var mAdapter: ReportPagerAdapter
}
