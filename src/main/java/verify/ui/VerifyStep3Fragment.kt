/*
 * Drives step 3 of verification: profile image, nickname, intro and e-mail with a code check.
 * Clicks and text changes go to small listener classes built with this fragment, while the view
 * model holds the state. onViewCreated wires the listeners first, then raises loading, asks for
 * the earlier data and observes the view model's LiveData to refresh the views. A picked image
 * goes straight to updateProfile, and the e-mail button acts on the current verifyState.
 */
package verify.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.camera.PictureRequest
import app.camera2.CameraContract
import baseapp.presentation.BaseFragment
import com.tortario.qanda.core.app.FragmentViewBindingDelegate
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.camera.ImagePickerOptions
import com.tortario.qandateacher.verify.databinding.FragVerify3Binding
import com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep3ViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import validation.NicknameRules
import verify.viewmodel.tasks.SelectedType
import verify.viewmodel.tasks.checkEmailVerify
import verify.viewmodel.tasks.requestEmailVerify
import verify.viewmodel.tasks.requestPrevData
import verify.viewmodel.tasks.updateProfile
import viewbinding.viewBinding

@AndroidEntryPoint(BaseFragment::class)
class VerifyStep3Fragment : Hilt_VerifyStep3Fragment(R.layout.frag_verify_3) {
	/**
	 * Scoped to this fragment by viewModels(), so it outlives configuration changes but not the
	 * fragment.
	 */
	val viewModel: VerifyStep3ViewModel by viewModels()
	private val viewBindingDelegate: FragmentViewBindingDelegate<androidx.fragment.app.Fragment, FragVerify3Binding> = viewBinding(FragVerify3Binding::bind)
	val viewBinding: FragVerify3Binding by viewBindingDelegate
	/**
	 * Registered as a field initializer, so it exists before the fragment starts, as
	 * registerForActivityResult requires. A null intent, a result without a picture URI or a null
	 * URI is ignored; otherwise updateProfile runs in the view model's scope, not the view's.
	 */
	val imagePickerLauncher: ActivityResultLauncher<ImagePickerOptions> = registerForActivityResult(CameraContract()) { intent: Intent? ->
		if (intent != null) {
			val result = PictureRequest.fromIntent(intent)
			if (result.hasPictureUri()) {
				val uri = result.toUri()
				if (uri != null) {
					val model = viewModel
					model.viewModelScope.launch { model.updateProfile(uri) }
				}
			}
		}
	}

	/**
	 * The checks run in order and only the first failure shows, in red: with a non-blank name that
	 * fails both, only the letter-count error appears. A blank name skips both checks and gets the
	 * gray limit message.
	 */
	fun validateNickname(string: String) {
		if (!string.isBlank() && !NicknameRules.hasMinLetters(string)) {
			viewBinding.nicknameMessage.setText(R.string.nickname_letter_min_error)
			viewBinding.nicknameMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.qanda_red))
		} else if (!string.isBlank() && !NicknameRules.characterPattern.matches(string)) {
			viewBinding.nicknameMessage.setText(R.string.nickname_character_type_error)
			viewBinding.nicknameMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.qanda_red))
		} else {
			viewBinding.nicknameMessage.setText(R.string.nickname_limit_message)
			viewBinding.nicknameMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray100))
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The picture is picked from the profile image or the change link; the remove button asks
		// first; the back buttons return to step 2; finish asks for the final confirmation.
		viewBinding.step3ProfileImage.setOnClickListener(Step2ClickListener(this, 0))
		viewBinding.step3ChangeProfile.setOnClickListener(Step2ClickListener(this, 0))
		viewBinding.step3ProfileRemove.setOnClickListener(ProfileClickListener(this, 0))
		viewBinding.step3FinishButton.setOnClickListener(ProfileClickListener(this, 1))
		viewBinding.step3PrevButton.setOnClickListener(Step2ClickListener(this, 1))
		viewBinding.backButton.setOnClickListener(Step2ClickListener(this, 1))
		// Checks any text already in the field before the watcher is attached, so the message
		// matches it from the start.
		viewBinding.step3NicknameEdit.text?.let {
			val toString = it.toString()
			validateNickname(toString)
		}
		viewBinding.step3NicknameEdit.addTextChangedListener(NicknameWatcher(this))
		viewBinding.step3NicknameEdit.iconVisible = false
		viewBinding.step3IntroEdit.addTextChangedListener(IntroWatcher(this))
		viewBinding.step3IntroEdit.iconVisible = false
		viewBinding.step3EmailEdit.addTextChangedListener(EmailWatcher(this))
		// The one button sends the code first, then checks the typed code; once the e-mail is
		// verified it does nothing.
		viewBinding.certSendButton.setOnClickListener {
			val model = viewModel
			when (model.verifyState.value) {
				SelectedType.Initial -> model.viewModelScope.launch { model.requestEmailVerify() }
				SelectedType.EmailSent -> {
					// The typed code is read at click time, not kept between clicks.
					val code = viewBinding.step3CertInput.text.toString()
					// Loading is raised here only on the check path, before the code is sent.
					model.loading.value = true
					model.viewModelScope.launch { model.checkEmailVerify(code) }
				}
				else -> {}
			}
		}
		val string = getString(R.string.step3_email_resend)
		// The resend label is HTML markup.
		viewBinding.step3CertResend.setText(HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY))
		// The listener keeps its click state in this shared holder.
		viewBinding.step3CertResend.setOnClickListener(DebouncedClickListener(Ref.LongRef(), this))
		// Loading is raised before requestPrevData starts, so the loading observer registered
		// below gets true on its first delivery.
		val model = viewModel
		model.loading.value = true
		model.viewModelScope.launch { model.requestPrevData() }
		val model1 = viewModel
		// Only non-null fields overwrite the edits, so a missing value leaves the text already
		// there.
		model1.profileInfo.observe(viewLifecycleOwner) { info ->
			info.nickname?.let { viewBinding.step3NicknameEdit.setText(it) }
			info.intro?.let { viewBinding.step3IntroEdit.setText(it) }
			info.email?.let { viewBinding.step3EmailEdit.setText(it) }
		}
		// These observers are tied to the view lifecycle, so they stop when the view is destroyed
		// and get the latest value again when it is created anew.
		model1.profileImage.observe(viewLifecycleOwner, Observer(ProfileImageBinder(this)))
		model1.verifyState.observe(viewLifecycleOwner, Observer(CertStateBinder(this)))
		model1.loading.observe(viewLifecycleOwner, Observer(ToggleStateHandler(this)))
		model1.events.observe(viewLifecycleOwner, Observer(EmailErrorBinder(this)))
		model1.submitEnabled.observe(viewLifecycleOwner, Observer(SubmitButtonEnabler(this)))
		// This runs in the fragment's lifecycle scope, not the view's, so it is cancelled only
		// when the fragment itself is destroyed.
		lifecycleScope.launch { observeDataCoroutine() }
	}

	companion object
}
