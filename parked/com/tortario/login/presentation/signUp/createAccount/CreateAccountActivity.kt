/*
 * Shows the account creation form for an email passed in the intent and submits the form when the
 * password passes a local rule. The binding inflates the layout lazily. onCreate sets that layout
 * as content, reads the email, attaches the activity to the ResetPresenter and calls
 * showResetError to wire up the form. A click on the button checks the password against a regex: a
 * failure shows an error on the input layout, and valid input goes to
 * SignUpRepository.createAccount with SignUpMapper and the success and error consumers attached.
 */
package com.tortario.login.presentation.signUp.createAccount

import android.os.Bundle
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.view.CEditText
import app.base.fragment.BaseActivity
import app.signup.reset.ResetPresenter
import app.signup.reset.ResetView
import f.app.data.repository.SignUpRepository
import app.login.flow.LoginManager
import app.ui.binding4.SignUpFormBinding
import app.signup.account.SignUpErrorConsumer
import app.signup.account.SignUpMapper
import app.signup.account.SignUpSuccessConsumer
import java.util.regex.Pattern
import javax.inject.Inject

class CreateAccountActivity : BaseActivity(), ResetView {
    /**
     * Read from the "extra.data" intent extra in onCreate. It must be set before showResetError
     * runs, because that method displays it and captures it in the click handler.
     */
    lateinit var email: String
    @Inject
    lateinit var presenter: ResetPresenter
    @Inject
    lateinit var signUpRepository: SignUpRepository
    @Inject
    lateinit var loginHandler: LoginManager

    // Inflates the layout and fails with the name of the first required view that is missing
    val binding: SignUpFormBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_create_account, null, false)
        // Holds the ID being looked up at each step, so the exception names the first view that is
        // absent; for example, if the toolbar is missing, the message carries the resource name of
        // R.id.toolbar.
        var missingId = R.id.btnCreateAccount
        val btnCreateAccount = view.findViewById<Button>(R.id.btnCreateAccount)
        if (btnCreateAccount != null) {
            missingId = R.id.etInputPassword
            val etInputPassword = view.findViewById<CEditText>(R.id.etInputPassword)
            if (etInputPassword != null) {
                missingId = R.id.tilInputPassword
                val tilInputPassword = view.findViewById<TextInputLayout>(R.id.tilInputPassword)
                if (tilInputPassword != null) {
                    missingId = R.id.toolbar
                    val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
                    if (toolbar != null) {
                        missingId = R.id.tvEmail
                        val tvEmail = view.findViewById<TextView>(R.id.tvEmail)
                        if (tvEmail != null) {
                            missingId = R.id.tvInputCertNumberDesc
                            val tvInputCertNumberDesc = view.findViewById<TextView>(R.id.tvInputCertNumberDesc)
                            if (tvInputCertNumberDesc != null) {
                                // The inflated root must be a RelativeLayout, or this cast throws.
                                return@lazy SignUpFormBinding(view as RelativeLayout,
                                    btnCreateAccount,
                                    etInputPassword,
                                    tilInputPassword,
                                    toolbar,
                                    tvEmail,
                                    tvInputCertNumberDesc)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Sets up the whole form rather than reporting an error: it wires the toolbar, the email label
     * and the click handler of the create button.
     */
    override fun showResetError() {
        setupToolbar(binding.toolbar)

        binding.tvEmail.text = email
        binding.btnCreateAccount.setOnClickListener {
            val password = binding.etInputPassword.text.toString()
            // Requires at least one letter, at least one digit or one of !@#$%^*+=-, and 6 to 16
            // characters. "abc123" passes, "abcdef" fails for lacking a digit or symbol, and "ab1"
            // fails on length.
            val pattern = Pattern.compile("^(?=.*[a-zA-Z]+)(?=.*[!@#\$%^*+=-]|.*[0-9]+).{6,16}\$")
            val matcher = pattern.matcher(password)

            if (password.isEmpty() || !matcher.find()) {
                val inputLayout = binding.tilInputPassword
                inputLayout.isErrorEnabled = true
                inputLayout.error = getString(R.string.password_not_valid)
            } else {
                // SignUpMapper receives this activity and the entered password, and each consumer
                // receives this activity.
                signUpRepository.createAccount(email,
                    password
                ).n(SignUpMapper(this,
                    password), false, Integer.MAX_VALUE)
                    .s(SignUpSuccessConsumer(this),
                        SignUpErrorConsumer(this),
                        b0.b.u.b.a.c,
                        b0.b.u.b.a.d)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here runs the lazy inflation, so a missing view fails at this point.
        setContentView(binding.root)
        email = intent.getStringExtra("extra.data")

        presenter.view = this
        showResetError()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        const val INVALID_ID: Int = 0
    }
}
