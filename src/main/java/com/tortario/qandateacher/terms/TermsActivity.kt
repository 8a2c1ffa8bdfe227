/*
 * Runs the sign-up terms screen. The user can open the service, privacy and marketing documents in
 * a browser, and the check states are bound to TermsViewModel through the layout. When the view
 * model fires navigation, the screen starts teacher registration, passing the sign-up token and
 * marketing choice, and then closes. Errors posted on the signal show as a toast.
 */
package com.tortario.qandateacher.terms

import android.content.Intent
import android.os.Bundle
import android.provider.Browser
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.net.toUri
import app.binding.TermsBindingBase
import baseapp.presentation.BaseActivity
import com.tortario.qandateacher.R
import dagger.hilt.android.AndroidEntryPoint
import app.result.Result

@AndroidEntryPoint(BaseActivity::class)
class TermsActivity : Hilt_TermsActivity() {

    /**
     * NONE mode skips locking, so the binding must only be read on the main thread. The view is
     * inflated without a parent.
     */
    val binding: TermsBindingBase by lazy(LazyThreadSafetyMode.NONE) {
        TermsBindingBase.bind(layoutInflater.inflate(getLayoutResId(), null, false))
    }

    val viewModel: TermsViewModel by viewModels()

    private val signUpToken: String by lazy {
        // The extra is read only when navigation fires, so a missing token throws at that point
        // rather than at launch.
        requireNotNull(intent.getStringExtra("sign_up_token"))
    }

    fun getLayoutResId() = R.layout.activity_terms

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // The language is read once here, so the document links built by the listeners below keep
        // this value even if the stored language changes later.
        val language = viewModel.localStore.language
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.lifecycleOwner = this

        binding.serviceDetailsButton.setOnClickListener {
            // The language is substituted into the TERMS template.
            openUrl(
                String.format(
                    Constant.TERMS,
                    language,
                )
            )
        }

        binding.privacyDetailsButton.setOnClickListener {
            openUrl(Constant.PRIVACY_POLICY)
        }

        binding.marketingDetailsButton.setOnClickListener {
            openUrl(
                String.format(
                    Constant.MARKETING_TERMS,
                    language,
                )
            )
        }

        viewModel.navigation.observe(this) {
            startActivity(Intent(this, RegisterTeacherActivity::class.java)
                .apply {
                    putExtra("sign_up_token", signUpToken)
                    // A null checkbox value counts as no marketing agreement.
                    putExtra("marketing_agreement", viewModel.marketingNotificationsChecked.value == true)
                }
            )
            // Finishing removes the terms screen from the back stack.
            finish()
        }

        viewModel.signal.observe(this) {
            if (it is Result.Error) {
                // Only Error results are shown; other results are ignored.
                Toast.makeText(this, it.exception.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Opens the url in a browser; a failure to start it is ignored.
    fun openUrl(url: String) {
        runCatching<Unit> {
            // The application-id extra lets the browser reuse one window for links from this app.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    url.toUri()
                ).putExtra(Browser.EXTRA_APPLICATION_ID, packageName)
            )
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
