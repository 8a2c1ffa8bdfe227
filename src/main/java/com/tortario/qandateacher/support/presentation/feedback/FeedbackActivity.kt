/*
 * Shows the service-center feedback screen. onCreate inflates the binding, titles the toolbar,
 * puts a two-tab pager under a tab layout, and then shows a notice popup with an image, a title, a
 * message and an OK button that closes it. The pager adapter maps tab positions to fragments
 * through the companion's page constants, so those constants, the titles array and getCount must
 * agree. The deep-link object rebuilds a back stack of home, settings, support and then this
 * screen.
 */
package com.tortario.qandateacher.support.presentation.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.core.app.TaskStackBuilder
import baseapp.presentation.BaseActivity
import clicks.ClickListenerWrapper
import com.airbnb.deeplinkdispatch.DeepLink
import com.tortario.qandateacher.R
import com.tortario.qandateacher.support.databinding.ActvFeedbackBinding
import com.tortario.qandateacher.support.presentation.support.SupportActivity
import dagger.hilt.android.AndroidEntryPoint
import graph.AppGraph
import app.dialog.ImagePopupDialog
import app.feedback.FeedbackFragment
import app.feedback.MyFeedbackFragment

@DeepLink
@AndroidEntryPoint(BaseActivity::class)
class FeedbackActivity : Hilt_FeedbackActivity() {
    private lateinit var adapter: FeedbackPagerAdapter
    /**
     * Inflated on first access, which is the setContentView call in onCreate; NONE skips locking,
     * so it should only be read on the main thread.
     */
    val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActvFeedbackBinding.inflate(layoutInflater) }
    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        // requireViewById throws if the toolbar layout has no toolbar_title view.
        toolbar.requireViewById<TextView>(R.id.toolbar_title).text = getString(R.string.service_center)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        setupToolbar(viewBinding.toolbar.toolbar)

        // Titles are indexed by tab position, so the first entry labels pageComplain and the
        // second labels pageCheckPrev.
        adapter = FeedbackPagerAdapter(
            supportFragmentManager,
            arrayOf(
                getString(R.string.app_feedback),
                getString(R.string.app_my_feedback)
            )
        )
        viewBinding.viewpager.adapter = adapter
        // The tabs are built from the adapter's page count and its getPageTitle labels.
        viewBinding.tablayout.setupWithViewPager(viewBinding.viewpager)

        // The popup is built and shown on every onCreate call, so it appears again whenever the
        // activity is recreated.
        ImagePopupDialog(this).apply {
            imageView.isVisible = true
            imageView.setImageResource(R.drawable.qanda_feedback_image)
            titleView.apply {
                getString(R.string.feedback_notice_title)
                    ?.let {
                        isVisible = true
                        text = it
                    }
                    ?: run { isVisible = false }
            }
            contentView.apply {
                getString(R.string.feedback_notice_content)
                    ?.let {
                        isVisible = true
                        text = it
                    }
                    ?: run { isVisible = false }
            }
            getString(R.string.btn_ok)
                .let { positiveText ->
                    val onPositiveClick = { dismiss() }
                    positiveButton.apply {
                        positiveText
                            ?.let {
                                isVisible = true
                                text = it
                                setOnClickListener(ClickListenerWrapper { onPositiveClick() })
                            }
                            ?: run { isVisible = false }
                    }
                }
            show()
        }
    }

    class FeedbackPagerAdapter(
        fm: FragmentManager,
        private val titles: Array<String>
    ) : FragmentPagerAdapter(fm) {
        /**
         * Position 0 gives the first title and 1 gives the second; any other position falls
         * outside the two-element array.
         */
        override fun getPageTitle(position: Int) = titles[position]

        override fun getItem(position: Int): Fragment {
            // FragmentPagerAdapter asks for a fragment only when none exists yet for that
            // position, so each call builds a fresh instance.
            return when (position) {
                pageComplain -> FeedbackFragment()
                pageCheckPrev -> MyFeedbackFragment()
                else -> throw IllegalArgumentException("Invalid position: $position")
            }
        }

        /**
         * Fixed at 2 to match the two branches and the two titles; a larger count would reach the
         * exception.
         */
        override fun getCount() = 2
    }

    @Suppress("unused")
    object ViewNoticeDeepLinks {
        @DeepLink
        @JvmStatic fun intentForTaskStackBuilderMethods(context: Context): TaskStackBuilder {
            return TaskStackBuilder.create(context).apply {
                // Home is added first and this screen last, as in SupportActivity's deep link.
                addNextIntent(AppGraph.appNavigator.newHomeIntent(context))
                addNextIntent(AppGraph.settingNavigator.newIntent(context))
                addNextIntent(Intent(context, SupportActivity::class.java))
                addNextIntent(Intent(context, FeedbackActivity::class.java))
            }
        }
    }

    companion object {
        private const val pageComplain = 0
        private const val pageCheckPrev = 1
        const val initialPage = pageComplain
    }
}
