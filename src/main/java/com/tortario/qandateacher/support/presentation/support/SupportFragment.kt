/*
 * Runs the support menu screen and serves as the SupportView for the injected presenter.
 * setupListeners wires eight menu rows to four listener classes, and each class serves two rows
 * that it tells apart by a 0 or 1 argument. It also shows the containerKr block only when
 * TeacherPrefs reports Korean. openPolicy builds a terms-page address from the stored language and
 * locale and opens it in the app's web screen.
 */
package com.tortario.qandateacher.support.presentation.support

import android.net.Uri
import androidx.core.view.isVisible
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.tortario.qandateacher.R
import com.tortario.qandateacher.support.databinding.FragSupportBinding
import baseapp.presentation.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import graph.AppGraph
import javax.inject.Inject
import app.prefs.TeacherPrefs
import app.qanda.api.RemoteStringSource
import app.support.ui.SupportHelpClickListener
import app.support.ui.SupportHistoryClickListener
import app.support.ui.SupportInfoClickListener
import app.support.ui.SupportMenuClickListener
import supportui.SupportPresenter
import app.support.ui.SupportView
import viewbinding.viewBinding

@AndroidEntryPoint(BaseFragment::class)
class SupportFragment : Hilt_SupportFragment(R.layout.frag_support), SupportView {
    val viewBinding by viewBinding(FragSupportBinding::bind)

    @Inject lateinit var analytics: RemoteStringSource
    @Inject lateinit var localStore: TeacherPrefs
    @Inject lateinit var mPresenter: SupportPresenter

    override fun setupListeners() {
        // Set before any click, so the license list opened from the first row uses this title.
        OssLicensesMenuActivity.setActivityTitle(getString(R.string.title_open_source_license))
        with(viewBinding) {
            txtvOpenSourceLicense.setOnClickListener(SupportMenuClickListener(this@SupportFragment, 0))
            txtvFaq.setOnClickListener(SupportHelpClickListener(this@SupportFragment, 0))
            txtvOneAndOneSupport.setOnClickListener(SupportInfoClickListener(this@SupportFragment, 0))
            txtvSupportHistory.setOnClickListener(SupportHistoryClickListener(this@SupportFragment, 0))
            txtvFeedback.setOnClickListener(SupportMenuClickListener(this@SupportFragment, 1))
            txtvServiceTerm.setOnClickListener(SupportHelpClickListener(this@SupportFragment, 1))
            txtvAppInfo.setOnClickListener(SupportInfoClickListener(this@SupportFragment, 1))
            txtvOperationalPolicy.setOnClickListener(SupportHistoryClickListener(this@SupportFragment, 1))

            // containerKr is visible exactly when isKorean is true.
            if (localStore.isKorean) {
                containerKr.isVisible = true
            } else {
                containerKr.isVisible = false
            }
        }
    }

    fun openPolicy(doc: String) {
        // Each appendPath encodes its segment, so the path reads language/terms/doc/locale. For
        // example, doc "privacy" gives .../<language>/terms/privacy/<locale>, and a slash inside
        // doc is escaped rather than starting a new segment.
        val uri = Uri.parse("https://service.example/").buildUpon()
            .appendPath(localStore.language)
            .appendPath("terms")
            .appendPath(doc)
            .appendPath(localStore.locale)
            .build()
            .toString()

        startActivity(AppGraph.appNavigator.newWebIntent(requireContext(), uri))
    }

    override fun onDestroy() {
        // Detached before super.onDestroy so the presenter drops this view while the fragment is
        // torn down.
        mPresenter.detachView()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Attached on every resume, after super.onResume, so the presenter works with a visible
        // view.
        mPresenter.attachView(this)
    }
}
