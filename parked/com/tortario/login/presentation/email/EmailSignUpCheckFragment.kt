package com.tortario.login.presentation.email

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.tortario.login.databinding.FragmentEmailSignUpCheckBinding
import com.tortario.qandateacher.R
import kotlinx.coroutines.launch
import java.io.IOException
import loading.showLoadingDialog
import login.email.ui.EditorActionHandler
import login.email.ui.EmailSignUpCheckFragmentArgs
import login.email.ui.HiltEmailSignUpCheckFragmentBase
import network.ResponseException
import viewbinding.viewBinding

class EmailSignUpCheckFragment : HiltEmailSignUpCheckFragmentBase(R.layout.fragment_email_sign_up_check) {

    private val binding by viewBinding(FragmentEmailSignUpCheckBinding::bind)

    private val viewModel by viewModels<EmailSignUpCheckViewModel>()

    private val args by navArgs<EmailSignUpCheckFragmentArgs>()

    /**
     * Clears any error left by an earlier attempt so a stale message never sits beside a new
     * result.
     */
    fun sendVerificationCode() {
        binding.emailEditContainer.run {
            isErrorTextEnabled = false
            errorText = null
        }
        val model = viewModel
        // Asks the server whether the entered e-mail already has an account.
        model.viewModelScope.launch {
            // Close is posted before the request starts, and the observer shows the loading dialog
            // for it.
            model.result.value = EmailSignUpCheckViewModel.Result.Close
            try {
                // If no e-mail was ever entered, requireNotNull throws inside the try, so it
                // arrives as Failure rather than crashing.
                val exist = model.authRepository.checkEmailExist(requireNotNull(model.email.value))
                model.result.value = EmailSignUpCheckViewModel.Result.Success(exist)
            } catch (e: Exception) {
                model.result.value = EmailSignUpCheckViewModel.Result.Failure(e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        if (args.isSignUp) {
            binding.descriptionText.setText(R.string.email_login_welcome_info)
            binding.emailEditContainer.isHelperTextEnabled = false
        } else {
            binding.descriptionText.setText(R.string.email_check_description)
            binding.emailEditContainer.run {
                isHelperTextEnabled = true
                helperText = getString(R.string.email_check_placeholder_info)
            }
        }
        binding.emailEdit.setOnEditorActionListener(EditorActionHandler(this, 0))
        binding.emailCheckButton.setOnClickListener { sendVerificationCode() }

        // The button is enabled only while the e-mail matches the validator pattern.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.emailCheckButton.isEnabled = state
        }
        viewModel.results.observe(viewLifecycleOwner) { result ->
            when (result) {
                is EmailSignUpCheckViewModel.Result.Close -> {
                    showLoadingDialog()
                }

                is EmailSignUpCheckViewModel.Result.Success -> {
                    dismissLoadingDialog()
                    if (args.isSignUp) {
                        // In sign-up mode, only an address with no existing account may continue.
                        if (!result.exist.exist) {
                            val title = getString(R.string.sign_in_title)
                            val email = requireNotNull(viewModel.email.value)
                            findNavController().navigate(
                                R.id.action_email_sign_up_check_fragment_to_email_verification_fragment_for_sign_up,
                                bundleOf(
                                    "title" to title,
                                    "email" to email,
                                    "is_sign_up" to true
                                )
                            )
                            // LiveData replays its latest value to a new view lifecycle, so
                            // leaving Success here would navigate again on return to this screen.
                            viewModel.result.value = EmailSignUpCheckViewModel.Result.Consumed
                        } else {
                            binding.emailEditContainer.run {
                                isErrorTextEnabled = true
                                // A non-blank server detail is shown as it is; otherwise a generic
                                // message is used.
                                if (result.exist.detail.isNullOrBlank())
                                    errorText = getString(R.string.email_check_alert_notsign)
                                else
                                    errorText = result.exist.detail
                            }
                        }
                    } else {
                        // In password-reset mode, only an address that already has an account may
                        // continue.
                        if (result.exist.exist) {
                            val title = getString(R.string.reset_pw_title)
                            val email = requireNotNull(viewModel.email.value)
                            findNavController().navigate(
                                R.id.action_email_sign_up_check_fragment_to_email_verification_fragment_for_find_password,
                                bundleOf(
                                    "title" to title,
                                    "email" to email,
                                    "is_sign_up" to false
                                )
                            )
                            viewModel.result.value = EmailSignUpCheckViewModel.Result.Consumed
                        } else {
                            binding.emailEditContainer.run {
                                isErrorTextEnabled = true
                                if (result.exist.detail.isNullOrBlank())
                                    errorText = getString(R.string.email_check_alert_notsign)
                                else
                                    errorText = result.exist.detail
                            }
                        }
                    }
                }

                is EmailSignUpCheckViewModel.Result.Failure -> {
                    dismissLoadingDialog()
                    // Causes other than ResponseException and IOException only close the dialog
                    // and show no error text.
                    when (result.cause) {
                        is ResponseException -> {
                            binding.emailEditContainer.run {
                                isErrorTextEnabled = true
                                errorText = getString(R.string.email_check_alert_notsign)
                            }
                        }
                        is IOException -> {
                            binding.emailEditContainer.run {
                                isErrorTextEnabled = true
                                errorText = getString(R.string.feed_popup_content_check_network)
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
