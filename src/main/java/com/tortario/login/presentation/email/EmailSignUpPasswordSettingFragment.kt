/*
 * Drives the second sign-up step, where the user sets a password and repeats it for the email
 * passed in through navigation arguments. The layout gets the email and the view model, and the
 * password field receives focus with the soft keyboard. Observers of the view model's LiveData
 * enable the confirmation field, show the mismatch error and enable the confirm button. The event
 * stream shows the loading dialog on Success and dismisses it on Error (with a toast) or Navigate,
 * then hands the activity to LoginHandler.
 */
package com.tortario.login.presentation.email

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.tortario.qandateacher.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.binding.EmailSignUpPasswordSettingBinding
import app.chat.report.showToastMessage
import login.email.ui.EmailSignUpPasswordSettingFragmentArgs
import login.email.ui.EmailVerificationFocusListener
import baseapp.presentation.BaseActivity
import baseapp.presentation.BaseFragment
import login.LoginHandler
import viewbinding.viewBinding

@AndroidEntryPoint(BaseFragment::class)
class EmailSignUpPasswordSettingFragment :
    Hilt_EmailSignUpPasswordSettingFragment(R.layout.fragment_email_sign_up_password_setting) {

    @Inject
    lateinit var loginHandler: LoginHandler

    private val binding: EmailSignUpPasswordSettingBinding by viewBinding(EmailSignUpPasswordSettingBinding::bind)
    private val viewModel: EmailSignUpPasswordSettingViewModel by viewModels()
    private val args: EmailSignUpPasswordSettingFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setEmail(args.email)
        // Binding expressions that read LiveData update only once a lifecycle owner is set, and
        // the view's lifecycle stops them when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        // Focus the password field; act now if the window has focus, otherwise wait for it.
        val passwordEdit = binding.passwordEdit
        passwordEdit.requestFocus()
        if (passwordEdit.hasWindowFocus()) {
            if (passwordEdit.isFocused) {
                // Posting defers the keyboard request to a later message on the view's handler
                // instead of calling it in the middle of onViewCreated.
                passwordEdit.post {
                    val imm = passwordEdit.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(passwordEdit, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        } else {
            // Without window focus the keyboard is not requested here; the field is passed to
            // EmailVerificationFocusListener, registered for window-focus changes on this view
            // tree.
            passwordEdit.viewTreeObserver.addOnWindowFocusChangeListener(EmailVerificationFocusListener(passwordEdit))
        }

        viewModel.passwordValid.observe(viewLifecycleOwner) {
            binding.passwordConfirmEdit.isEnabled = it
        }

        viewModel.passwordConfirmErrorOn.observe(viewLifecycleOwner) {
            // The message text is set on every emission, but whether it shows depends only on the
            // flag just applied.
            binding.passwordConfirmEditContainer.setErrorTextEnabled(it)
            binding.passwordConfirmEditContainer.setErrorText(getString(R.string.email_verify_not_match))
        }

        viewModel.buttonEnabled.observe(viewLifecycleOwner) {
            binding.confirmButton.isEnabled = it
        }

        viewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is EmailSignUpPasswordSettingViewModel.UiEvent.Success -> {
                    showLoadingDialog()
                }
                is EmailSignUpPasswordSettingViewModel.UiEvent.Error -> {
                    dismissLoadingDialog()
                    // If the throwable has no message, the generic retry string is shown instead.
                    showToastMessage(context, it.t.message ?: context?.getString(R.string.error_retry))
                }
                is EmailSignUpPasswordSettingViewModel.UiEvent.Navigate -> {
                    dismissLoadingDialog()
                    // The cast throws if the host activity is not a BaseActivity.
                    loginHandler.handleLoginResult(requireActivity() as BaseActivity)
                }
            }
        }
    }
}
