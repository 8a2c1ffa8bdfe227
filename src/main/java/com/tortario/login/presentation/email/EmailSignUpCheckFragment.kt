/*
 * Lets the user enter an e-mail and then continues either a sign-up or a password reset, depending
 * on the isSignUp navigation argument. The check button is enabled only while the view model's
 * state is true, which follows whether the e-mail matches the validation pattern. Sending clears
 * any old error and launches the check on the view model's scope. Outcomes arrive through results:
 * Close shows the loading dialog, Success either navigates or shows an error, and Failure shows an
 * error chosen by exception type. After navigating, the result is set to Consumed so that a
 * re-attached observer does not navigate a second time.
 */
package com.tortario.login.presentation.email

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.EmailSignUpCheckBinding
import baseapp.presentation.BaseFragment
import com.tortario.qandateacher.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.io.IOException
import login.email.ui.EmailSignUpCheckCoroutine
import login.email.ui.EmailSignUpCheckFragmentArgs
import retrofit2.HttpException
import viewbinding.viewBinding

@AndroidEntryPoint(BaseFragment::class)
class EmailSignUpCheckFragment : Hilt_EmailSignUpCheckFragment(R.layout.fragment_email_sign_up_check) {

    /**
     * Binds to this fragment's inflated layout, so it is only usable while the view exists.
     */
    private val binding by viewBinding(EmailSignUpCheckBinding::bind)

    /**
     * Scoped to this fragment, so the e-mail and the last result survive configuration changes.
     */
    private val viewModel by viewModels<EmailSignUpCheckViewModel>()

    /**
     * isSignUp chooses the screen's texts and which check result counts as success.
     */
    private val args by navArgs<EmailSignUpCheckFragmentArgs>()

    /**
     * Clears the previous error first, so a stale message is not shown while the new check runs.
     */
    fun sendVerificationCode() {
        binding.emailEditContainer.run {
            setErrorTextEnabled(false)
            setErrorText(null)
        }
        val model = viewModel
        // Asks the server whether the entered e-mail already has an account.
        model.viewModelScope.launch { EmailSignUpCheckCoroutine(model).run() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's binding expressions need a lifecycle owner to observe the view model's
        // LiveData.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        // In sign-up mode no helper text is shown. In reset mode a hint is shown under the field.
        if (args.isSignUp) {
            binding.descriptionText.setText(R.string.email_login_welcome_info)
            binding.emailEditContainer.setHelperTextEnabled(false)
        } else {
            binding.descriptionText.setText(R.string.email_check_description)
            binding.emailEditContainer.run {
                setHelperTextEnabled(true)
                setHelperText(getString(R.string.email_check_placeholder_info))
            }
        }
        // Done only sends when state is true, matching the button. Before any input state.value is
        // null, so nothing is sent. Returning false lets the default editor action still run.
        binding.emailEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && viewModel.state.value == true) {
                sendVerificationCode()
            }
            false
        }
        binding.emailCheckButton.setOnClickListener { sendVerificationCode() }

        // Keeps the button in step with whether the e-mail is valid.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.emailCheckButton.isEnabled = state
        }
        viewModel.results.observe(viewLifecycleOwner) { result ->
            when (result) {
                is EmailSignUpCheckViewModel.Result.Close -> {
                    // Shows the loading dialog. The Success and Failure branches both dismiss it.
                    showLoadingDialog()
                }

                is EmailSignUpCheckViewModel.Result.Success -> {
                    dismissLoadingDialog()
                    // Sign-up only proceeds when the address has no account. For example,
                    // exist=false navigates with is_sign_up=true, while exist=true shows an error.
                    if (args.isSignUp) {
                        if (!result.exist.exist) {
                            val title = getString(R.string.sign_in_title)
                            // Throws if no e-mail was ever entered. The check can only be started
                            // after typing one.
                            val email = requireNotNull(viewModel.email.value)
                            findNavController().navigate(
                                R.id.action_email_sign_up_check_fragment_to_email_verification_fragment_for_sign_up,
                                bundleOf(
                                    "title" to title,
                                    "email" to email,
                                    "is_sign_up" to true
                                )
                            )
                            // Marks the result as handled, so the LiveData does not replay Success
                            // and navigate again on return.
                            viewModel.result.value = EmailSignUpCheckViewModel.Result.Consumed
                        } else {
                            binding.emailEditContainer.run {
                                setErrorTextEnabled(true)
                                // Prefers the server-supplied detail. A null or blank detail falls
                                // back to the generic message.
                                if (result.exist.detail.isNullOrBlank())
                                    setErrorText(getString(R.string.email_check_alert_notsign))
                                else
                                    setErrorText(result.exist.detail)
                            }
                        }
                    } else {
                        // This is the reverse of sign-up: a password reset needs an existing
                        // account.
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
                                setErrorTextEnabled(true)
                                if (result.exist.detail.isNullOrBlank())
                                    setErrorText(getString(R.string.email_check_alert_notsign))
                                else
                                    setErrorText(result.exist.detail)
                            }
                        }
                    }
                }

                is EmailSignUpCheckViewModel.Result.Failure -> {
                    dismissLoadingDialog()
                    // An HTTP error gets the not-signed message and an I/O error gets the network
                    // message. Any other throwable only dismisses the dialog.
                    when (result.cause) {
                        is HttpException -> {
                            binding.emailEditContainer.run {
                                setErrorTextEnabled(true)
                                setErrorText(getString(R.string.email_check_alert_notsign))
                            }
                        }
                        is IOException -> {
                            binding.emailEditContainer.run {
                                setErrorTextEnabled(true)
                                setErrorText(getString(R.string.feed_popup_content_check_network))
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
