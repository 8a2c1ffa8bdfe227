package com.tortario.qandateacher.terms

import android.content.Intent
import android.os.Bundle
import android.provider.Browser
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.net.toUri
import base.BaseActivity
import com.tortario.qandateacher.R
import databinding.ActivityTermsBinding
import zenvirex.ViewModelFactory
import javax.inject.Inject
import app.result.Result

class TermsActivity : BaseActivity<ActivityTermsBinding, TermsViewModel>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    val viewModel: TermsViewModel by viewModels()

    /**
     * Read lazily, so a missing "sign_up_token" extra throws IllegalArgumentException only when
     * navigation fires, not at launch.
     */
    private val signUpToken: String by lazy {
        requireNotNull(intent.getStringExtra("sign_up_token"))
    }

    override fun getLayoutResId() = R.layout.activity_terms

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        supportActionBar?.apply {
            n()
        }

        // Read once here, so the terms links keep this language until the activity is recreated.
        val language = viewModel.localStore.language
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        binding.serviceDetailsButton.setOnClickListener {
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

        // The token is passed on to registration, and finish() removes this screen so Back does
        // not return to the terms.
        viewModel.navigation.observe(this) {
            startActivity(Intent(this, RegisterTeacherActivity::class.java)
                .apply {
                    putExtra("sign_up_token", signUpToken)
                }
            )
            finish()
        }

        // Only errors are shown; non-error results of signal are ignored here.
        viewModel.signal.observe(this) {
            if (it is Result.Error) {
                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Opens the url in a browser; a failure to start it is ignored.
    fun openUrl(url: String) {
        runCatching<Unit> {
            // EXTRA_APPLICATION_ID lets the browser reuse one window for every link opened from
            // this app.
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
