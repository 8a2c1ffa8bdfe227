/*
 * Drives the screen where the user types a six-digit code sent to the email from the navigation
 * arguments, then moves to the next step once the code is accepted. onViewCreated sends input
 * events to the view model (first send, resend, verify) and observes its LiveData to update the
 * button, timer, error text, loading dialog and keyboard. A code is sent automatically only on
 * first creation, not after state is restored. A valid code leads to password setup when
 * args.isSignUp is true; otherwise it leads to the password-change screen, which receives the
 * email and the verified code.
 */
package com.tortario.login.presentation.email

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.text.HtmlCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.tortario.login.presentation.email.EmailVerificationViewModel.SendCodeResult.SendCodeError
import com.tortario.login.presentation.email.EmailVerificationViewModel.SendCodeResult.SendCodeIdle
import com.tortario.login.presentation.email.EmailVerificationViewModel.SendCodeResult.SendCodeSuccess
import com.tortario.login.presentation.email.EmailVerificationViewModel.VerifyResult.VerifyError
import com.tortario.login.presentation.email.EmailVerificationViewModel.VerifyResult.VerifyIdle
import com.tortario.login.presentation.email.EmailVerificationViewModel.VerifyResult.VerifySuccess
import com.tortario.qandateacher.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.EmailVerificationBinding
import baseapp.presentation.BaseFragment
import java.io.IOException
import java.time.Duration
import kotlinx.coroutines.launch
import login.email.ui.EmailVerificationFocusListener
import login.email.ui.EmailVerificationFragmentArgs
import login.email.ui.EmailVerificationSendCoroutine
import retrofit2.HttpException
import viewbinding.viewBinding

@AndroidEntryPoint(BaseFragment::class)
internal class EmailVerificationFragment :
    Hilt_EmailVerificationFragment(R.layout.fragment_email_verification) {
    private val binding by viewBinding(EmailVerificationBinding::bind)
    /**
     * Scoped to this fragment and kept across configuration changes, so the sends and timers it
     * holds outlive a recreated view.
     */
    private val viewModel: EmailVerificationViewModel by viewModels()
    private val args: EmailVerificationFragmentArgs by navArgs()

    /**
     * Hides the soft keyboard for the window this fragment's view is attached to. Flag 0 requests
     * no special hide behaviour.
     */
    private fun dismissKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Lets LiveData used by the layout's binding expressions update only while the view
        // lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner

        // savedInstanceState is null only on first creation. A restored fragment skips this block,
        // so rotating the screen sends no extra email.
        if (savedInstanceState == null) {
            // Sends the first (non-retry) verification code in the view model's scope
            val model = viewModel
            val email = args.email
            // Runs in viewModelScope rather than the view's lifecycle, so the send continues if
            // the view is recreated and is cancelled only when the view model is cleared.
            model.viewModelScope.launch { EmailVerificationSendCoroutine(model, email, false).run() }
        }
        // Resend action. The field is cleared only when sendCode returns true, so earlier input is
        // kept when no new send happens.
        binding.verificationCodeEditContainer.setActionButtonListener {
            if (viewModel.sendCode(args.email)) binding.verificationCodeEdit.setText("")
        }
        // 인증번호 제출
        binding.verifyButton.setOnClickListener {
            with(binding) {
                dismissKeyboard()
                // Sends the raw field text. The button is only enabled through
                // verifyButtonEnabled, which is observed below.
                viewModel.verify(email = args.email, code = verificationCodeEdit.text.toString())
            }
        }
        binding.verificationCodeEdit.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit

                // Reports completion only for exactly six digit characters. For example, "12345"
                // gives false, "12a456" gives false and "123456" gives true. An empty or null
                // field gives false.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.codeEditCompleted.value =
                        s != null && s.length == 6 && TextUtils.isDigitsOnly(s)
                }
            }
        )

        // Resolves the theme's colorPrimary and drops the alpha byte. For example, 0xFF3366CC
        // becomes "#3366cc".
        val colorHex =
            TypedValue().let {
                requireContext().theme.resolveAttribute(R.attr.colorPrimary, it, true)
                String.format("#%06x", 0xffffff and it.data)
            }
        val description =
            getString(
                R.string.email_verified_number_input_description_format,
                args.email,
                colorHex
            )
        // Parsed as HTML, so markup in the format resource, filled with the email and colorHex,
        // renders as styled text.
        binding.descriptionText.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)

        with(viewModel) {
            verifyButtonEnabled.observe(viewLifecycleOwner) {
                binding.verifyButton.isEnabled = it
            }
            // Whatever value is emitted, the timer is shown and its text is blanked until the next
            // leftTimeMillis update fills it.
            verifyEnabled.observe(viewLifecycleOwner) {
                binding.verificationCodeEditContainer.setTimerTextVisible(true)
                binding.verificationCodeEditContainer.setTimerText("")
            }
            leftTimeMillis.observe(viewLifecycleOwner) {
                val time = Duration.ofMillis(it)
                // Duration.seconds is the total number of seconds, so this holds only when under
                // one second remains. For example, 999 ms gives 0 and 0 and shows the expiry
                // error, while 59_999 ms gives 59 seconds and shows no error.
                if (time.toMinutes() == 0L && (time.seconds == 0L)) {
                    binding.verificationCodeEditContainer.setErrorTextEnabled(true)
                    binding.verificationCodeEditContainer.setErrorText(
                        getString(R.string.email_verified_number_alert_time))
                }

                // For example, 125_000 ms gives 2 minutes and 125 % 60 = 5 seconds, so the text is
                // "02:05". The expiry error stays enabled until a SendCodeIdle state turns it off.
                val timeStr = String.format("%02d:%02d", time.toMinutes(), time.seconds % 60)
                binding.verificationCodeEditContainer.setTimerText(timeStr)
            }

            sendCodeResult.observe(viewLifecycleOwner) {
                when (it) {
                    is SendCodeIdle -> {
                        // A send in progress shows the loading dialog and clears any earlier
                        // error, so a resend starts from a clean field.
                        showLoadingDialog()
                        binding.verificationCodeEditContainer.setErrorTextEnabled(false)
                    }
                    is SendCodeSuccess -> {
                        // Only resends show the snackbar. The first automatic send is silent.
                        if (it.isRetry) {
                            Snackbar.make(
                                binding.contentContainer,
                                R.string.email_verified_number_retry_toast,
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                        dismissLoadingDialog()
                        // Focuses the code field and shows the keyboard right away only if the
                        // window already has focus. The show call is posted so it runs after focus
                        // has been applied. Without window focus, a window-focus listener is added
                        // and given the edit text instead.
                        binding.verificationCodeEdit.run {
                            requestFocus()
                            if (hasWindowFocus()) {
                                if (isFocused) {
                                    post {
                                        val inputMethodManager =
                                            context.getSystemService(Context.INPUT_METHOD_SERVICE)
                                                as InputMethodManager
                                        inputMethodManager.showSoftInput(
                                            this,
                                            InputMethodManager.SHOW_IMPLICIT
                                        )
                                    }
                                }
                            } else {
                                viewTreeObserver.addOnWindowFocusChangeListener(
                                    EmailVerificationFocusListener(this)
                                )
                            }
                        }
                    }
                    is SendCodeError -> {
                        dismissLoadingDialog()
                        with(binding) {
                            verificationCodeEditContainer.setErrorTextEnabled(true)
                            // Only HttpException and IOException set a message. Any other
                            // throwable just enables the error area with whatever text it already
                            // holds.
                            when (it.throwable) {
                                is HttpException -> {
                                    verificationCodeEditContainer.setErrorText(
                                        getString(R.string.error_retry))
                                }
                                is IOException -> {
                                    verificationCodeEditContainer.setErrorText(
                                        getString(R.string.error_network_description))
                                }
                            }
                        }
                    }
                }
            }
            verifyResult.observe(viewLifecycleOwner) {
                when (it) {
                    is VerifyIdle -> showLoadingDialog()
                    is VerifySuccess -> {
                        dismissLoadingDialog()
                        // An invalid code does not navigate and shows the wrong-code error
                        // instead.
                        if (it.isValid) {
                            if (args.isSignUp) {
                                val email = args.email
                                // The sign-up route passes only the email, under the key "email".
                                findNavController().navigate(
                                    R.id.action_sign_up_email_verification_fragment_to_email_sign_up_password_setting_fragment,
                                    Bundle().apply { putString("email", email) }
                                )
                            } else {
                                // This screen is popped first so that Back from password change
                                // does not return here. The verified code is passed on with the
                                // email.
                                findNavController().popBackStack()
                                findNavController().navigate(
                                    R.id.email_password_change_fragment,
                                    bundleOf("email" to args.email, "code" to it.code)
                                )
                            }
                        } else {
                            binding.verificationCodeEditContainer.setErrorTextEnabled(true)
                            binding.verificationCodeEditContainer.setErrorText(
                                getString(R.string.email_verified_number_alert_wrong))
                        }
                    }
                    is VerifyError -> {
                        dismissLoadingDialog()
                        binding.verificationCodeEditContainer.setErrorTextEnabled(true)
                        // Here an HttpException is shown as a wrong code, unlike the generic retry
                        // message used for send errors. Other throwables leave the current text
                        // unchanged.
                        when (it.throwable) {
                            is HttpException -> {
                                binding.verificationCodeEditContainer.setErrorText(
                                    getString(R.string.email_verified_number_alert_wrong))
                            }
                            is IOException -> {
                                binding.verificationCodeEditContainer.setErrorText(
                                    getString(R.string.error_network_description))
                            }
                        }
                    }
                }
            }
        }
    }
}
