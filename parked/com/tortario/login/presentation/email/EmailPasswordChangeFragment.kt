package com.tortario.login.presentation.email

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.camera.showLoadingDialog
import app.chat.report.showToastResource
import com.tortario.login.databinding.FragmentEmailPasswordChangeBinding
import com.tortario.qandateacher.R
import dagger.hilt.android.AndroidEntryPoint
import login.email.ui.EmailPasswordChangeFragmentArgs
import login.email.ui.HiltEmailPasswordChangeFragmentBase
import viewbinding.viewBinding

@AndroidEntryPoint
class EmailPasswordChangeFragment :
    HiltEmailPasswordChangeFragmentBase(R.layout.fragment_email_password_change) {

    val binding by viewBinding(FragmentEmailPasswordChangeBinding::bind)
    val viewModel: EmailPasswordChangeViewModel by viewModels()
    private val args: EmailPasswordChangeFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            newPassword = args.newPassword
            currentPassword = args.currentPassword
            // Data binding only updates the layout from LiveData once a lifecycle owner is set.
            // Using the view lifecycle stops those updates when the view is destroyed, even if the
            // fragment stays.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@EmailPasswordChangeFragment.viewModel
        }

        // The second password field stays disabled until the first one passes the validator.
        viewModel.passwordValid.observe(viewLifecycleOwner) {
            binding.currentPasswordEdit.isEnabled = it
        }

        viewModel.passwordConfirmErrorOn.observe(viewLifecycleOwner) {
            binding.newPasswordLayout.setErrorTextEnabled(it)
            binding.newPasswordLayout.setErrorText(getString(R.string.email_verify_not_match))
        }

        viewModel.buttonEnabled.observe(viewLifecycleOwner) {
            binding.confirmButton.isEnabled = it
        }

        // Empty opens the loading dialog. Success and Error both dismiss it before navigating or
        // showing the retry toast.
        viewModel.result.observe(viewLifecycleOwner) {
            when (it) {
                is EmailPasswordChangeViewModel.Result.Empty -> {
                    showLoadingDialog()
                }
                is EmailPasswordChangeViewModel.Result.Success -> {
                    dismissLoadingDialog()
                    // Passed as the destination's arguments under the key is_changed_password.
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
                    context?.showToastResource(R.string.error_retry)
                }
            }
        }
    }
}
