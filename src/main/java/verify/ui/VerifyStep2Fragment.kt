/*
 * Runs the second verification screen. It wires each card view and both navigation buttons to
 * click listeners tagged with an index, and it mirrors the view model's card states, loading flag
 * and submit flag onto the layout through observers. Pictures go through launchCamera, which
 * records a capture mode and opens the camera picker; a non-null result goes to
 * CameraResultHandler on the view's lifecycle scope. updateCardVisibility swaps between the
 * student card container and the id/certificate container and rewrites the toggle text, arrow and
 * description to match.
 */
package verify.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.camera2.CameraContract
import baseapp.presentation.BaseFragment
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.camera.ImagePickerOptions
import com.tortario.qandateacher.verify.databinding.FragVerify2Binding
import com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep2ViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import viewbinding.viewBinding

@AndroidEntryPoint(BaseFragment::class)
class VerifyStep2Fragment : Hilt_VerifyStep2Fragment(R.layout.frag_verify_2) {
    val viewBinding: FragVerify2Binding by viewBinding(FragVerify2Binding::bind)
    val viewModel by viewModels<VerifyStep2ViewModel>()
    /**
     * Holds the last mode passed to launchCamera and stays at 1 until a capture is launched.
     */
    var mode = 1

    /**
     * The launcher is registered as a field so that registration happens while the fragment is
     * being created, which registerForActivityResult requires.
     */
    private val launcher = registerForActivityResult(CameraContract()) {
        // A null result is dropped without starting the handler.
        it ?: return@registerForActivityResult
        // Running in the view lifecycle scope cancels the handling if the view is destroyed before
        // it finishes.
        viewLifecycleOwner.lifecycleScope.launch { CameraResultHandler(it, this@VerifyStep2Fragment).handle() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding

        binding.studentCardContainer.setOnClickListener(VerifyStep2ClickListener(this, 0))
        // Index 0 removes the student card and 1 the certificate, each from its own remove button.
        binding.studentCardRemove.setOnClickListener(CardRemoveClickListener(this, 0))
        binding.idCardPlus.setOnClickListener(StepClickListener(this, 0))
        binding.idCardImage.setOnClickListener(VerifyStepClickListener(this, 0))
        // The certificate has no plus button; its picture is taken from its image.
        binding.certCardImage.setOnClickListener(VerifyStep2ClickListener(this, 1))
        binding.certCardRemove.setOnClickListener(CardRemoveClickListener(this, 1))
        binding.studentNoLottie.setOnClickListener(StepClickListener(this, 1))
        binding.prevButton.setOnClickListener(VerifyStepClickListener(this, 1))
        binding.nextButton.setOnClickListener(VerifyStep2ClickListener(this, 2))

        // Each observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and is not added twice when the view is re-created.
        viewModel.studentCardState.observe(viewLifecycleOwner, Observer(StudentCardVisibility(this)))
        viewModel.idCardState.observe(viewLifecycleOwner, Observer(IdCardVisibility(this)))
        viewModel.certCardState.observe(viewLifecycleOwner, Observer(CertCardVisibility(this)))

        // The loading dialog follows the uploads.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer(PermissionResultHandler(this)))
        viewModel.canSubmit.observe(viewLifecycleOwner, Observer(NextButtonEnabler(this)))

        // The cards kept in the draft are shown again.
        viewModel.loadInitialData()
    }

    // Remembers the capture mode and opens the camera picker.
    fun launchCamera(mode: Int) {
        // The mode is stored before launching, so it is already set when the result callback runs.
        this.mode = mode
        val options = ImagePickerOptions().apply {
            useCrop = true
            usePaint = false
            useAlbum = true
        }
        launcher.launch(options)
    }

    /**
     * Exactly one container is visible after each call. For example, if the id/certificate
     * container is shown, the student container becomes visible and the id/certificate container
     * is hidden. If it is hidden, the reverse happens.
     */
    fun updateCardVisibility() {
        val binding = viewBinding
        binding.studentCardContainer.isVisible = binding.idCertCardContainer.isVisible
        binding.idCertCardContainer.isVisible = !binding.idCertCardContainer.isVisible
        // The toggle text, arrow and description always describe the container that was just made
        // visible.
        if (binding.studentCardContainer.isVisible) {
            binding.studentNoLottie.text = getString(R.string.step2_has_no_student)
            // Here the arrow goes in the right slot; the other branch puts its arrow in the left
            // slot.
            binding.studentNoLottie.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(requireContext(), R.drawable.step2_right_arrow),
                null,
            )
            binding.tvContent.text = getString(R.string.step2_content_student)
        } else {
            binding.studentNoLottie.text = getString(R.string.step2_has_student)
            binding.studentNoLottie.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.univ_left_arrow),
                null,
                null,
                null,
            )
            binding.tvContent.text = getString(R.string.step2_content_no_student)
        }
    }

    companion object
}
