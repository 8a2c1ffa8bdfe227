/*
 * Runs the step-by-step verification flow: a ViewPager2 holds one fragment per
 * SelectUnivContract.Step, and only the presenter (through onEvent) or the back button moves
 * between pages, since swiping is turned off. The activity is the presenter's VerifyView, attached
 * in onCreate, detached in onDestroy and asked to reload its data on every resume. The presenter
 * reports results back through callbacks for loading, errors, the notification toggle and page
 * changes. When onVerifyDataUpdated arrives, the flow hands off to VerifyConfirmActivity and
 * closes itself.
 */
package com.tortario.qandateacher.verify.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.tortario.qandateacher.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.VerifyTabBinding
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import baseapp.presentation.BaseActivity
import graph.AppGraph
import javax.inject.Inject
import kotlinx.coroutines.launch
import verify.SelectUnivContract
import verify.VerifyView
import verify.ui.VerifyStep1Fragment
import verify.ui.VerifyStep2Fragment
import verify.ui.VerifyStep3Fragment

@AndroidEntryPoint(BaseActivity::class)
class VerifyActivity : Hilt_VerifyActivity(), VerifyView {

    @Inject
    lateinit var presenter: SelectUnivContract

    /**
     * NONE skips locking because the binding is only touched on the main thread; its first use, in
     * onCreate, inflates it.
     */
    private val bindingLazy by lazy(LazyThreadSafetyMode.NONE) { VerifyTabBinding.inflate(layoutInflater) }
    private val binding
        get() = bindingLazy

    override fun showUnknownError() {
        Snackbar.make(
            window.decorView.findViewById<View>(android.R.id.content)!!,
            R.string.error_retry,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    override fun hideLoading() {
        dismissProgressDialog()
    }

    override fun showLoading() {
        showProgressDialog(true)
    }

    override fun showFieldError(message: String) {
        Snackbar.make(
            window.decorView.findViewById<View>(android.R.id.content)!!,
            message,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    override fun onAttached() {
        // The settings icon opens the settings screen.
        binding.rightArrow.setOnClickListener {
            startActivity(AppGraph.settingNavigator.newIntent(this))
        }
        // Sends the opposite of the current selection, but the icon's isSelected only changes when
        // the presenter answers through onNotificationChecked.
        binding.leftArrow.setOnClickListener { presenter.checkNotification(!it.isSelected) }

        // With three pages, a limit of 2 keeps every step's fragment created from any position, so
        // moving back does not rebuild a page.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = VerifyPagerAdapter(supportFragmentManager, lifecycle)
        // No swiping, so pages change only through onEvent and onBackPressed.
        binding.viewPager.isUserInputEnabled = false
        // The empty configuration gives tabs with no labels; they only mark which step is shown.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
        binding.tabLayout.setScrollPosition(binding.viewPager.currentItem, 0f, true, true)
    }

    class VerifyPagerAdapter(
        manager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(manager, lifecycle) {

        /**
         * One page per step, so every Step.index must lie in 0 until Step.values().size.
         */
        override fun getItemCount(): Int {
            return SelectUnivContract.Step.values().size
        }

        /**
         * Any position other than the STEP1 or STEP2 index gets the step 3 page.
         */
        override fun createFragment(position: Int): Fragment = when (position) {
            SelectUnivContract.Step.STEP1.index -> VerifyStep1Fragment()
            SelectUnivContract.Step.STEP2.index -> VerifyStep2Fragment()
            else -> VerifyStep3Fragment()
        }
    }

    /**
     * The keyboard is hidden first so it does not stay open over the next page; the pager then
     * jumps to event.index, for example STEP2.index.
     */
    override fun onEvent(event: SelectUnivContract.Step) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
        binding.viewPager.currentItem = event.index
    }

    /**
     * Back never finishes directly: on the first page it asks for confirmation, and elsewhere it
     * goes back one page, for example from 2 to 1.
     */
    override fun onBackPressed() {
        if (binding.viewPager.currentItem == START_INDEX) {
            AlertDialog.Builder(this)
                .setTitle(R.string.alert_finish)
                .setPositiveButton(R.string.btn_exit) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                .setNegativeButton(R.string.btn_cancel) { dialog, _ -> dialog.dismiss() }
                .show()
        } else {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
            binding.viewPager.currentItem = binding.viewPager.currentItem - 1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // The binding is already set as content, so view callbacks from the presenter can reach
        // it.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        // Detached before super.onDestroy so the presenter stops calling into this view while it
        // is being torn down.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, and lifecycleScope cancels it once the
        // activity is destroyed.
        lifecycleScope.launch { presenter.loadInitialData() }
    }

    override fun onNotificationChecked(isChecked: Boolean) {
        binding.leftArrow.isSelected = isChecked
    }

    override fun onVerifyDataUpdated() {
        startActivity(Intent(this, VerifyConfirmActivity::class.java))
        // Finishing removes the steps from the back stack, so back from the confirm screen cannot
        // return here.
        finish()
    }

    companion object {
        const val START_INDEX = 0
    }
}
