/*
 * Inflates the certificate-number input screen, checks that each required view is present and
 * wraps them in a binding. onCreate reads the email from the "extra.data" extra and attaches this
 * activity to the presenter. It then calls showCertError, which sets up the toolbar, the
 * description text and both click handlers. Next either shows an inline error for empty input or
 * sends the code and email to signUpRepository.verifyCertNumber, and the resend text asks
 * signUpRepository.sendCertNumber to send a new code. presenter and signUpRepository are lateinit,
 * so both must be assigned before onCreate and before the first click.
 */
package com.tortario.qanda.presenetation.signUpV3.InputCertNumber

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.base.fragment.BaseActivity
import app.core.data.repository.SignUpRepository
import app.signup.cert.CertErrorConsumer
import app.signup.cert.CertNumberPresenter
import app.signup.cert.CertNumberView
import app.signup.cert.CertResponseConsumer
import app.signup.cert.EmailValidationConsumer
import app.signup.cert.StackTraceErrorConsumer
import app.ui.binding4.EmailFormExtendedBinding
import com.google.android.material.textfield.TextInputLayout
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.view.CEditText

class InputCertNumberActivity : BaseActivity(), CertNumberView {

    /**
     * onCreate sets this activity as the presenter's view, and onDestroy detaches it.
     */
    lateinit var presenter: CertNumberPresenter
    /**
     * Both click handlers read this, so an unassigned repository throws
     * UninitializedPropertyAccessException on the first tap.
     */
    lateinit var signUpRepository: SignUpRepository
    
    /**
     * onCreate sets this, and both the verify request and the resend request use it.
     */
    private lateinit var email: String

    companion object {
        const val INITIAL_STATE=0
    }

    /**
     * NONE skips locking, so the first access must not race across threads. onCreate makes that
     * first access on the UI thread through setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val root = layoutInflater.inflate(R.layout.activity_email_cert_number_input, null, false)

        // The first view that cannot be found is reported by its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each lookup throws when its view is absent, so a layout missing any of the six views
        // fails on the first access to binding instead of failing later on a null.
        val btnNext = root.findViewById<Button>(R.id.btnNext) ?: throw missingView(R.id.btnNext)
        val etCertNumber = root.findViewById<CEditText>(R.id.etCertNumber) ?: throw missingView(R.id.etCertNumber)
        val tilCertNumber = root.findViewById<TextInputLayout>(R.id.tilCertNumber) ?: throw missingView(R.id.tilCertNumber)
        val toolbar = root.findViewById<Toolbar>(R.id.toolbar) ?: throw missingView(R.id.toolbar)
        val tvInputCertNumberDesc = root.findViewById<TextView>(R.id.tvInputCertNumberDesc)
            ?: throw missingView(R.id.tvInputCertNumberDesc)
        val tvReSend = root.findViewById<TextView>(R.id.tvReSend) ?: throw missingView(R.id.tvReSend)
        // The cast throws ClassCastException unless the layout's root is a RelativeLayout.
        EmailFormExtendedBinding(root as RelativeLayout, btnNext, etCertNumber, tilCertNumber, toolbar,
            tvInputCertNumberDesc, tvReSend)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The caller must put the email under "extra.data". A missing extra returns null, and
        // assigning null to this non-null String throws here.
        email = intent.getStringExtra("extra.data")
        presenter.view = this
        // Listeners and texts are set only after setContentView, so they attach to the views that
        // are on screen.
        showCertError() 
    }

    override fun onDestroy() {
        // Detaching before super.onDestroy keeps the presenter from holding this activity after it
        // is destroyed.
        presenter.detachView()
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    override fun showCertError() {
        binding.run{
            setupToolbar(toolbar)
            tvInputCertNumberDesc.text = getString(R.string.email_send_inform_message)
            btnNext.setOnClickListener {
                val certNumber = etCertNumber.text.toString()
                
                // Only zero-length input is rejected, so whitespace such as " " is still sent for
                // verification.
                if (certNumber.isEmpty()) {
                    tilCertNumber.run {
                        isErrorEnabled = true
                        error = getString(R.string.failed_to_validate_email_message)
                    }
                }
                else {
                    // The map keys are the request field names. A success goes to
                    // EmailValidationConsumer and a failure to StackTraceErrorConsumer.
                    signUpRepository.verifyCertNumber(mapOf("verification_string" to certNumber, "email" to email))
                        .subscribe(EmailValidationConsumer(this@InputCertNumberActivity ), StackTraceErrorConsumer(this@InputCertNumberActivity ))
                }
            }

            tvReSend.setOnClickListener {
                // Each tap sends a new request. The result goes to CertResponseConsumer and an
                // error to CertErrorConsumer.
                signUpRepository.sendCertNumber(email).subscribe(
                    CertResponseConsumer(this@InputCertNumberActivity), CertErrorConsumer(this@InputCertNumberActivity)
                )
            }
        }
    }
}
