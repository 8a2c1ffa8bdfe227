/*
 * Runs a phone-number login by SMS code. The user picks a dial prefix, which is kept in the number
 * field's tag, types a number and taps send, which launches sendPhoneCode with the view model. The
 * view model's state LiveData then drives the screen. Loading turns the check button into a resend
 * button; CodeSent moves the root layout to the code-entry end of its transition and rewires the
 * button to verify the code. Verified hands the uid back to the activity, and Error shows a
 * message. A back-press callback is enabled only on the code step and returns the layout to the
 * phone step.
 */
package com.tortario.login.presentation.sms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.tortario.login.databinding.FragLoginSmsBinding
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.view.CodeEditText
import com.tortario.qandateacher.baseapp.base.view.CountryBottomSheet
import app.injection.SmsVerificationException
import app.injection.VerificationState
import app.injection.sendPhoneCode
import baseapp.presentation.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.signup.model.CountryPhoneInfo
import app.prefs.TeacherPrefs
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import viewbinding.viewBinding

/**
 * Acts as the CodeEditCallback for checkCode, so filling or erasing code boxes toggles
 * checkPhoneAuth; localStore is injected before onViewCreated reads it.
 */
@AndroidEntryPoint(BaseFragment::class)
class LoginSMSFragment : Hilt_LoginSMSFragment(R.layout.frag_login_sms), CodeEditText.CodeEditCallback {

    /**
     * Only its language value is read, to preselect the flag and dial prefix.
     */
    @Inject
    lateinit var localStore: TeacherPrefs
    val viewBinding by viewBinding(FragLoginSmsBinding::bind)
    /**
     * Replaced by a new sheet on every accepted tap; the selection listener dismisses whichever
     * sheet this holds at that moment.
     */
    lateinit var countryBottomSheetDialog: CountryBottomSheet
    val viewModel: LoginSmsViewModel by viewModels()
    /**
     * Starts disabled so back leaves normally on the phone step; CodeSent enables it. When
     * handled, it sets the transition progress back to 0, allows resending, cancels the timer,
     * clears the message and disables itself, so the next back press goes to the dispatcher's
     * other handlers.
     */
    val backPressCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                viewBinding.root.progress = 0.0f
                viewModel.run {
                    canResend = true
                    resendTimer.cancel()
                }
                setMessage("")
                isEnabled = false
            }
        }

    /**
     * Disables the check button only while canResend is false; otherwise the button's state is
     * left unchanged.
     */
    override fun onBackspace() {
        if (!viewModel.canResend) {
            viewBinding.checkPhoneAuth.isEnabled = false
        }
    }

    /**
     * Called when the code boxes are complete, which is the only place this fragment re-enables
     * the button after CodeSent disables it.
     */
    override fun onCodeComplete() {
        viewBinding.checkPhoneAuth.isEnabled = true
    }

    fun setMessage(msg: String) {
        viewBinding.sendPhoneError.text = msg
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
        viewBinding.run {
            sendPhoneNubmer.addTextChangedListener(phoneTextWatcher)
            checkCode.run {
                callback = this@LoginSMSFragment
            }
            // Any other language value keeps the flag image and tag the layout already has.
            when (localStore.language) {
                "id" -> {
                    sendPhoneCountry.setImageResource(R.drawable.indonesia_flag)
                    sendPhoneNubmer.tag = "+62"
                }
                "vi" -> {
                    sendPhoneCountry.setImageResource(R.drawable.vietnam_flag)
                    sendPhoneNubmer.tag = "+84"
                }
                "th" -> {
                    sendPhoneCountry.setImageResource(R.drawable.thai_flag)
                    sendPhoneNubmer.tag = "+66"
                }
            }
            // Clicks within two seconds of the last handled click are ignored
            var lastClickTime = 0L
            sendPhoneCountryContainer.setOnClickListener {
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime >= 2000) {
                    // Built on every accepted tap; a choice swaps the flag and the prefix that the
                    // send click prepends.
                    val listener = object : CountryBottomSheet.OnCountrySelectedListener {
                        override fun onCountrySelected(countryPhoneInfo: CountryPhoneInfo) {
                            viewBinding.run {
                                sendPhoneCountry.setImageResource(countryPhoneInfo.img)
                                sendPhoneNubmer.tag = countryPhoneInfo.numInfo
                            }
                            countryBottomSheetDialog.dismiss()
                        }
                    }
                    // The sheet receives this list under the key "data" in its arguments.
                    val infoList = arrayListOf(
                        CountryPhoneInfo(R.drawable.vietnam_flag, getString(R.string.supported_locale_vi), "+84"),
                        CountryPhoneInfo(R.drawable.indonesia_flag, getString(R.string.supported_locale_in), "+62"),
                        CountryPhoneInfo(R.drawable.thai_flag, getString(R.string.supported_locale_th), "+66"),
                    )
                    countryBottomSheetDialog = CountryBottomSheet()
                    countryBottomSheetDialog.arguments = bundleOf("data" to infoList)
                    countryBottomSheetDialog.callback = listener
                    // With no activity attached the sheet is not shown, yet the two-second window
                    // still starts.
                    activity?.let {
                        countryBottomSheetDialog.show(it.supportFragmentManager, "sms")
                    }
                    lastClickTime = clickTime
                }
            }

            // Separate timestamps keep each button's two-second window independent.
            var lastClickTime1 = 0L
            sendPhoneAuth.setOnClickListener {
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime1 >= 2000) {
                    val activity = requireActivity()
                    // The prefix tag and typed text are joined directly, e.g. "+84" and
                    // "912345678" give "+84912345678".
                    val phoneNumber = "${sendPhoneNubmer.tag}${sendPhoneNubmer.text}"
                    // Runs in the activity's lifecycleScope, so the send outlives this fragment's
                    // view but is cancelled with the activity.
                    activity.lifecycleScope.launch {
                        sendPhoneCode(viewModel, phoneNumber, activity)
                    }
                    lastClickTime1 = clickTime
                }
            }

            var lastClickTime2 = 0L
            // Initial verify handler; the Loading and CodeSent branches replace it with their own
            // listeners.
            checkPhoneAuth.setOnClickListener {
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime2 >= 2000) {
                    viewModel.verifyCode(
                        checkCode.getCode(),
                    )
                    lastClickTime2 = clickTime
                }
            }
        }
        viewModel.state.observe(viewLifecycleOwner) { smsState ->
            when (smsState) {
                VerificationState.Idle -> { }
                // In Loading, the check button becomes a resend button that sends again to the
                // current prefix and number, with no two-second guard.
                VerificationState.Loading -> {
                    viewBinding.checkPhoneAuth.run {
                        setOnClickListener(View.OnClickListener {
                            val activity = requireActivity()
                            val phoneNumber = "${viewBinding.sendPhoneNubmer.tag}${viewBinding.sendPhoneNubmer.text}"
                            activity.lifecycleScope.launch {
                                sendPhoneCode(viewModel, phoneNumber, activity)
                            }
                        })
                        text = getString(R.string.resend_sms_msg)
                        isEnabled = true
                    }
                    setMessage(getString(R.string.expire_time_msg))
                }
                is VerificationState.CodeSent -> {
                    // Clears and unhighlights every code box and disables the button until
                    // onCodeComplete fires.
                    viewBinding.run {
                        checkPhoneAuth.isEnabled = false
                        checkPhoneAuth.text = getString(R.string.sms_next)
                        root.transitionToEnd()
                        checkCode.run {
                            for (et in editTexts) {
                                et.setText("")
                            }
                            editTexts.forEach {
                                it.background = ContextCompat.getDrawable(context, R.drawable.code_not_focus)
                            }
                        }
                    }
                    // From here on, back returns to the phone step instead of leaving.
                    backPressCallback.isEnabled = true
                    // Each CodeSent starts a fresh window, because the new listener replaces the
                    // previous one together with its timestamp.
                    var lastClickTime = 0L
                    viewBinding.checkPhoneAuth.run {
                        setOnClickListener {
                            val clickTime = System.currentTimeMillis()
                            if (clickTime - lastClickTime >= 2000) {
                                viewModel.verifyCode(viewBinding.checkCode.getCode())
                                lastClickTime = clickTime
                            }
                        }
                    }
                }
                is VerificationState.Verified -> {
                    // The caller receives RESULT_OK with the verified uid under the "uid" extra.
                    activity?.setResult(Activity.RESULT_OK, Intent().putExtra("uid", viewModel.uid))
                    activity?.finish()
                }
                is VerificationState.Error -> {
                    // InvalidCodeException and NetworkException show the same inline message,
                    // TimeoutException2 shows a short toast, and UnknownException goes to
                    // showToast.
                    when (smsState.e) {
                        is SmsVerificationException.InvalidCodeException -> {
                            setMessage(getString(R.string.send_phone_wrong_error))
                        }
                        is SmsVerificationException.TimeoutException2 -> {
                            val message = getString(R.string.invalid_code_msg)
                            activity?.let {
                                Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
                            }
                        }
                        is SmsVerificationException.NetworkException -> {
                            setMessage(getString(R.string.send_phone_wrong_error))
                        }
                        is SmsVerificationException.UnknownException -> showToast(R.string.error_retry)
                    }
                }
            }
        }
        // Splits the remaining time into whole minutes and leftover seconds; e.g. 95000 ms gives 1
        // minute and 95 − 60 = 35 seconds for the format string.
        viewModel.mutableRemainingMillis.observe(viewLifecycleOwner) {
            setMessage(
                String.format(
                    getString(R.string.expire_left_msg),
                    TimeUnit.MILLISECONDS.toMinutes(it),
                    TimeUnit.MILLISECONDS.toSeconds(it) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(it)),
                ),
            )
        }

        // Shows the loading dialog while the view model reports true and dismisses it on false.
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }
    }

    /**
     * Set up as a property when the fragment is constructed, so onViewCreated can attach it. Null
     * text is ignored; any edit clears the error, and an empty field disables the send button.
     */
    val phoneTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                viewBinding.run {
                    sendPhoneAuth.isEnabled = s.isNotEmpty()
                    sendPhoneError.text = ""
                }
            }
        }

        // Required by TextWatcher; only afterTextChanged reacts to edits.
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
        }
    }
}
