package com.tortario.login.presentation.email

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.tortario.qandateacher.R
import dagger.hilt.android.AndroidEntryPoint
import h7.showErrorMessage
import hh.EditTextWindowFocusListener
import javax.inject.Inject
import l3.FocusedViewRunnable
import app.binding.EmailSignUpPasswordSettingBinding
import login.email.ui.EmailSignUpPasswordSettingFragmentArgs
import login.email.ui.HiltEmailSignUpPasswordSettingFragmentBase
import baseapp.presentation.BaseActivity
import baseapp.presentation.showLoadingDialog
import login.LoginHandler
import viewbinding.viewBinding

@AndroidEntryPoint
class EmailSignUpPasswordSettingFragment :
    HiltEmailSignUpPasswordSettingFragmentBase(R.layout.fragment_email_sign_up_password_setting) {

    @Inject
    lateinit var loginHandler: LoginHandler

    private val binding: EmailSignUpPasswordSettingBinding by viewBinding(EmailSignUpPasswordSettingBinding::bind)
    private val viewModel: EmailSignUpPasswordSettingViewModel by viewModels()
    private val args: EmailSignUpPasswordSettingFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.email = args.email
        // Needed so the layout's bindings to viewModel LiveData update while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Focus the password field; act now if the window has focus, otherwise wait for it.
        val passwordEdit = binding.passwordEdit
        passwordEdit.requestFocus()
        if (passwordEdit.hasWindowFocus()) {
            // The runnable is posted only if requestFocus actually gave this field focus.
            if (passwordEdit.isFocused) {
                passwordEdit.post(FocusedViewRunnable(passwordEdit, 1))
            }
        } else {
            // Until the window gains focus, the listener handles the field instead.
            passwordEdit.viewTreeObserver.addOnWindowFocusChangeListener(EditTextWindowFocusListener(passwordEdit))
        }

        viewModel.passwordValid.observe(viewLifecycleOwner) {
            // The confirm field stays disabled until the password passes validation.
            binding.passwordConfirmEdit.isEnabled = it
        }

        viewModel.passwordConfirmErrorOn.observe(viewLifecycleOwner) {
            binding.passwordEditContainer.errorTextEnabled = it
            // The text is set on every emission but only shows while errorTextEnabled is true.
            binding.passwordEditContainer.errorText = getString(R.string.email_verify_not_match)
        }

        viewModel.buttonEnabled.observe(viewLifecycleOwner) {
            binding.submitButton.isEnabled = it
        }

        viewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is EmailSignUpPasswordSettingViewModel.UiEvent.Success -> {
                    // Success leaves a loading dialog up; Error and Navigate both dismiss it.
                    showLoadingDialog(this)
                }
                is EmailSignUpPasswordSettingViewModel.UiEvent.Error -> {
                    dismissLoadingDialog()
                    context?.showErrorMessage(it.t)
                }
                is EmailSignUpPasswordSettingViewModel.UiEvent.Navigate -> {
                    dismissLoadingDialog()
                    // The host activity must be a BaseActivity, or this cast throws.
                    loginHandler.handleLoginResult(requireActivity() as BaseActivity)
                }
            }
        }
    }
}
