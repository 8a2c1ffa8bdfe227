package verify.ui


/**
 * Used where a (Boolean) -> Unit is expected; mirrors each value onto the finish button.
 */
class SubmitButtonEnabler(private val fragment: VerifyStep3Fragment) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.viewBinding.step3FinishButton.isEnabled = value
    }
}
