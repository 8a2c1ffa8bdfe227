/*
 * Drives the email login screen by wiring the binding and buttons to EmailLoginViewModel, starting
 * EmailLoginCoroutine on login, and rendering each UiState that the view model's state emits.
 * Input and the login button's enabled flag come in through the binding and loginButtonEnabled,
 * and outcomes come back through state. Loading shows a dialog, Error dismisses it and picks an
 * alert, and Completed closes the host activity with RESULT_OK. onStop resets the form after a
 * clear or a failure so it starts empty next time.
 */
package com.tortario.login.presentation.email

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.EmailLoginBindingBase
import baseapp.presentation.BaseFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.tortario.qandateacher.R
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import kotlinx.coroutines.launch
import login.email.ui.EmailLoginCoroutine
import login.email.ui.EmailLoginFragmentArgs
import retrofit2.HttpException
import viewbinding.viewBinding

/**
 * 이메일 로그인 프래그먼트
 */
@AndroidEntryPoint(BaseFragment::class)
class EmailLoginFragment :
    Hilt_EmailLoginFragment(R.layout.fragment_email_login) {

    private val binding by viewBinding(EmailLoginBindingBase::bind)
    private val viewModel by viewModels<EmailLoginViewModel>()

    /**
     * Only Cleared and Error reset the form. Loading, Completed and a state that was never set
     * (null) fall to the else branch, so a running or finished login is left alone.
     */
    override fun onStop() {
        super.onStop()
        when (viewModel.state.value) {
            is EmailLoginViewModel.UiState.Cleared -> {
                viewModel.email.value = ""
                viewModel.password.value = ""
                // Setting Cleared again also makes the state observer empty both edit fields and
                // refocus the email field once the view observes again.
                viewModel.mutableState.value = EmailLoginViewModel.UiState.Cleared
            }
            is EmailLoginViewModel.UiState.Error -> {
                viewModel.email.value = ""
                viewModel.password.value = ""
                viewModel.mutableState.value = EmailLoginViewModel.UiState.Cleared
            }
            else -> {
                // ignore
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // Sign-up is hidden when the prefs flag isKorean is true and shown otherwise.
        binding.signUpButton.visibility =
            if (viewModel.localStore.isKorean) View.GONE
            else View.VISIBLE
        binding.signUpButton.setOnClickListener {
            // The sign-up and forgot-password paths go to different destinations and pass a
            // different title string and is_sign_up flag.
            findNavController().navigate(
                R.id.action_email_login_fragment_to_sign_up_email_check_fragment,
                bundleOf("title" to getString(R.string.sign_in_title), "is_sign_up" to true)
            )
        }
        binding.forgotPasswordButton.setOnClickListener {
            findNavController().navigate(
                R.id.action_email_login_fragment_to_find_password_email_check_fragment,
                bundleOf("title" to getString(R.string.reset_pw_title), "is_sign_up" to false)
            )
        }
        binding.loginButton.setOnClickListener {
            // Launched in the view model's scope, so the work outlives this view and reports back
            // only through state.
            viewModel.viewModelScope.launch { EmailLoginCoroutine(viewModel).run() }
        }

        viewModel.loginButtonEnabled.observe(viewLifecycleOwner) {
            binding.loginButton.isEnabled = it
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is EmailLoginViewModel.UiState.Cleared -> {
                    binding.emailEdit.setText("")
                    binding.emailEdit.requestFocus()
                    binding.passwordEdit.setText("")
                }
                is EmailLoginViewModel.UiState.Loading -> {
                    showLoadingDialog()
                }
                is EmailLoginViewModel.UiState.Completed -> {
                    // Because of the safe cast, nothing happens if any other activity hosts the
                    // fragment.
                    val activity = activity as? EmailLoginActivity
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
                is EmailLoginViewModel.UiState.Error -> {
                    dismissLoadingDialog()
                    // Maps the failure to a message, e.g. an HTTP 412 shows cant_login_user and a
                    // 404 falls to error_retry. An exception that is neither HTTP nor IO only
                    // closes the loading dialog and shows no alert.
                    when (val t = state.t) {
                        is HttpException -> {
                            when (t.code()) {
                                400 -> R.string.login_fail_alert_message
                                403, 412 -> R.string.cant_login_user
                                500 -> R.string.cant_login_user_server
                                else -> R.string.error_retry
                            }.let {
                                MaterialAlertDialogBuilder(requireContext())
                                    .setTitle(R.string.login_fail_alert_title)
                                    .setMessage(it)
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show()
                            }
                        }
                        is IOException -> {
                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle(R.string.login_fail_alert_title)
                                .setMessage(R.string.error_network_description)
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                        }
                        else -> {
                            // ignore
                        }
                    }
                }
            }
        }

        val args by navArgs<EmailLoginFragmentArgs>()
        // The null check keeps the snackbar from showing again when the fragment is recreated from
        // saved state.
        if (savedInstanceState == null && args.isChangedPassword) {
            Snackbar.make(binding.rootLayout, R.string.reset_complete, Snackbar.LENGTH_LONG).show()
            // Replaces the whole arguments bundle with one holding only this flag set to false, so
            // a later read of the arguments no longer asks for the message.
            arguments = Bundle().apply {
                putBoolean("is_changed_password", false)
            }
        }
    }
}
