/*
 * Runs the password-change screen, which is reached with an email and a code passed as navigation
 * arguments. It binds those arguments and the view model into the data-bound layout, then observes
 * the view model's LiveData to switch fields, the mismatch error and the confirm button on and
 * off. It also reacts to the result: Empty shows a loading dialog, Success dismisses it and
 * navigates to the email login screen with an "is_changed_password" flag, and Error dismisses it
 * and shows a retry toast. All observers use viewLifecycleOwner, so they stop when the view is
 * destroyed.
 */
package com.tortario.login.presentation.email

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.EmailPasswordChangeBinding
import app.chat.report.showToastResource
import baseapp.presentation.BaseFragment
import com.tortario.qandateacher.R
import dagger.hilt.android.AndroidEntryPoint
import login.email.ui.EmailPasswordChangeFragmentArgs
import viewbinding.viewBinding

@AndroidEntryPoint(BaseFragment::class)
class EmailPasswordChangeFragment :
    Hilt_EmailPasswordChangeFragment(R.layout.fragment_email_password_change) {

    val binding by viewBinding(EmailPasswordChangeBinding::bind)
    val viewModel: EmailPasswordChangeViewModel by viewModels()
    /**
     * navArgs reads the email and code lazily from the fragment's arguments bundle set by the
     * navigation action.
     */
    private val args: EmailPasswordChangeFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            setEmail(args.email)
            setCode(args.code)
            // Setting lifecycleOwner lets LiveData used in layout expressions update the views,
            // tied to the view lifecycle rather than the fragment's.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@EmailPasswordChangeFragment.viewModel)
        }

        viewModel.passwordValid.observe(viewLifecycleOwner) {
            binding.currentPasswordEdit.isEnabled = it
        }

        viewModel.passwordConfirmErrorOn.observe(viewLifecycleOwner) {
            // The error text is set on every emission, but it is displayed only while the flag is
            // true.
            binding.newPasswordLayout.setErrorTextEnabled(it)
            binding.newPasswordLayout.setErrorText(getString(R.string.email_verify_not_match))
        }

        viewModel.buttonEnabled.observe(viewLifecycleOwner) {
            binding.confirmButton.isEnabled = it
        }

        viewModel.result.observe(viewLifecycleOwner) {
            when (it) {
                is EmailPasswordChangeViewModel.Result.Empty -> {
                    showLoadingDialog()
                }
                is EmailPasswordChangeViewModel.Result.Success -> {
                    dismissLoadingDialog()
                    // The boolean goes along as the argument bundle of the login destination.
                    val direction = Bundle().apply {
                        putBoolean("is_changed_password", true)
                    }
                    findNavController().navigate(
                        R.id.action_email_password_change_fragment_to_email_login_fragment,
                        direction
                    )
                }
                is EmailPasswordChangeViewModel.Result.Error -> {
                    dismissLoadingDialog()
                    showToastResource(context, R.string.error_retry)
                }
            }
        }
    }
}
