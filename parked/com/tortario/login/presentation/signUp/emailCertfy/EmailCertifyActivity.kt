/*
 * Shows a sign-up screen that takes an email, checks its format locally, then runs a reactive
 * chain that checks the address through the repository and, via the mapper and consumers,
 * continues to sending a certification code. The binding is built lazily on first access in
 * onCreate. The injected presenter receives the activity as its view right after the content is
 * set and is cancelled on destroy. bindLoginHandler wires the toolbar and click listeners.
 * Activity results go first to the injected login manager and only reach the base class when it
 * does not handle them.
 */
package com.tortario.login.presentation.signUp.emailCertfy

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.base.fragment.BaseActivity
import app.core.base.ui.showActivityToastRes
import app.factory.LoginHandlerContract
import app.factory.LoginHandlerView
import app.core.data.repository.SignUpRepository
import app.ui.binding4.EmailFormBinding
import app.login.flow.LoginManager
import app.login.handlers.EmailCertifyErrorConsumer
import app.login.handlers.EmailCheckMapper
import app.login.handlers.SendCertCodeConsumer
import com.google.android.material.textfield.TextInputLayout
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.view.CEditText
import javax.inject.Inject

class EmailCertifyActivity : BaseActivity(),
    LoginHandlerView {
    // Inflates the layout and binds its required views
    private val viewBinding: EmailFormBinding by lazy(LazyThreadSafetyMode.NONE) {
        // The root is inflated with no parent; it is cast to RelativeLayout below, so a different
        // root type in the layout throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_email_cert, null, false)
        // missingId always holds the id being looked up, so the exception below names the first
        // view that was not found.
        var missingId = R.id.btnEmailCert
        val btnEmailCert = view.findViewById<Button>(R.id.btnEmailCert)
        if (btnEmailCert != null) {
            missingId = R.id.etEmail
            val etEmail = view.findViewById<CEditText>(R.id.etEmail)
            if (etEmail != null) {
                missingId = R.id.tilEmail
                val tilEmail = view.findViewById<TextInputLayout>(R.id.tilEmail)
                if (tilEmail != null) {
                    missingId = R.id.toolbar
                    val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
                    if (toolbar != null) {
                        missingId = R.id.tvLogin
                        val tvLogin = view.findViewById<TextView>(R.id.tvLogin)
                        if (tvLogin != null) {
                            return@lazy EmailFormBinding(
                                view as RelativeLayout,
                                btnEmailCert,
                                etEmail,
                                tilEmail,
                                toolbar,
                                tvLogin
                            )
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * These lateinit fields must be injected before onCreate, or reading them throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: LoginHandlerContract

    @Inject
    lateinit var signUpRepository: SignUpRepository

    @Inject
    lateinit var loginHandler: LoginManager

    override fun bindLoginHandler(loginHandler: LoginManager) {
        setupToolbar(viewBinding.toolbar)

        viewBinding.btnEmailCert.setOnClickListener {

            // The text is read at click time and is not trimmed, so a leading space makes an
            // otherwise valid address fail the match below.
            val email = viewBinding.etEmail.text.toString()
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                showActivityToastRes(R.string.error_check_email_form)
            } else {
                showLoadingDialog()
                // The check result is flat-mapped with the entered email. Success goes to
                // SendCertCodeConsumer and any error to EmailCertifyErrorConsumer, both given this
                // activity.
                signUpRepository.emailCheck(email)
                    .flatMap(
                        EmailCheckMapper(
                            this,
                            email
                        )
                    )
                    .subscribe(
                        SendCertCodeConsumer(
                            this,
                            email
                        ),
                        EmailCertifyErrorConsumer(
                            this
                        )
                    )
            }
        }
        viewBinding.tvLogin.setOnClickListener {
            // The result for request code 2121 arrives in onActivityResult below.
            startActivityForResult(Intent(this, EmailLoginActivity::class.java), 2121)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // handleActivityResult returns true when it consumed the result; only unconsumed results
        // reach super.
        if (!loginHandler.handleActivityResult(this, data, requestCode, resultCode)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access to viewBinding inflates the layout here, so a missing view fails during
        // onCreate.
        setContentView(viewBinding.root)
        // Called after setContentView so the presenter sees a screen whose views already exist.
        presenter.onResult(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onCancel()
    }

    companion object {
        const val NO_REQUEST = 0
    }
}
