package verify.ui

import com.tortario.qandateacher.verify.presentation.VerifyStep3FragmentV2

/**
 * Used where a (Boolean) -> Unit is expected; mirrors each value onto submitButton.
 */
class SubmitButtonEnabler(private val fragment: VerifyStep3FragmentV2) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.viewBinding.submitButton.isEnabled = value
    }
}
