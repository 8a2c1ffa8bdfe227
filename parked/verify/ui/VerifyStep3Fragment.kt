package verify.ui

import actions.GroupedClickListener
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.camera.PictureRequest
import app.camera2.CameraContract
import clicks.SharedClickListener
import com.tortario.qanda.core.app.FragmentViewBindingDelegate
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.camera.CameraRequest
import com.tortario.qandateacher.verify.databinding.FragVerify3Binding
import com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep3ViewModel
import dagger.hilt.android.AndroidEntryPoint
import data.model.HtmlParser
import kotlinx.coroutines.launch
import validation.NicknameRules
import verify.viewmodel.tasks.RequestPrevData
import verify.viewmodel.tasks.UpdateProfile
import viewbinding.viewBinding

@AndroidEntryPoint
class VerifyStep3Fragment : VerifyStep3HiltFragment() {
	val viewModel: VerifyStep3ViewModel by viewModels()
	private val viewBindingDelegate: FragmentViewBindingDelegate<FragVerify3Binding> = viewBinding(FragVerify3Binding::bind)
	val viewBinding: FragVerify3Binding by viewBindingDelegate
	/**
	 * Acts only on a non-null intent whose picture succeeded and has a URI; anything else is
	 * ignored. The upload runs in the view model scope, so it outlives this view.
	 */
	val imagePickerLauncher: ActivityResultLauncher<CameraRequest> = registerForActivityResult(CameraContract()) { intent: Intent? ->
		if (intent != null) {
			val result = PictureRequest.fromIntent(intent)
			if (result.isSuccessful) {
				val uri = result.uri
				if (uri != null) {
					val model = viewModel
					model.viewModelScope.launch(block = UpdateProfile(uri, model))
				}
			}
		}
	}

	/**
	 * Checks run in order and only the first failure is shown; blank input skips both and shows
	 * the gray limit message.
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
		viewBinding.step3PrevButton.setOnClickListener(Step2ClickListener(this, 0))
		viewBinding.step3ProfileImage.setOnClickListener(ProfileClickListener(this, 0))
		viewBinding.step3FinishButton.setOnClickListener(SharedClickListener(17, this))
		// Validates text already in the field once, before the watcher is attached, so the message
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
		viewBinding.certSendButton.setOnClickListener(GroupedClickListener(11, this))
		viewBinding.backButton.setOnClickListener(Step2ClickListener(this, 1))
		viewBinding.step3ChangeProfile.setOnClickListener(ProfileClickListener(this, 1))
		val string = getString(R.string.step3_email_resend)
		// The resend label is HTML markup; the framework Html.fromHtml is used only below API 24.
		viewBinding.step3CertResend.setText(if (Build.VERSION.SDK_INT >= 24) HtmlParser.fromHtml(string) else Html.fromHtml(string))
		// The listener keeps its click state in this shared holder.
		viewBinding.step3CertResend.setOnClickListener(DebouncedClickListener(np.x_2(), this))
		val model = viewModel
		// Set before the observers attach, so the toggle observer receives true as its first
		// value.
		model.toggleState.value = true
		// Runs in the view model scope, so the request is not cancelled when the view is
		// destroyed.
		model.viewModelScope.launch(block = RequestPrevData(model))
		val model1 = viewModel
		// Bound to viewLifecycleOwner, so observers stop with the view and are not doubled when it
		// is recreated.
		model1.studentCertState.observe(viewLifecycleOwner, Observer(Step3StateTextBinder(this)))
		model1.profileImage.observe(viewLifecycleOwner, Observer(ProfileImageBinder(this)))
		model1.certState.observe(viewLifecycleOwner, Observer(CertStateBinder(this)))
		model1.toggleState.observe(viewLifecycleOwner, Observer(ToggleStateHandler(this)))
		model1.emailError.observe(viewLifecycleOwner, Observer(EmailErrorBinder(this)))
		model1.submitEnabled.observe(viewLifecycleOwner, Observer(SubmitButtonEnabler(this)))
		// Tied to the fragment lifecycle, not the view lifecycle.
		lifecycleScope.launch(block = ObserveDataCoroutine(this))
	}

	companion object
}
