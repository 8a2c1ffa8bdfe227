/*
 * Enables or disables the step-1 complete button from a boolean callback.
 */
package verify.ui


class EnabledLambda(private val fragment: VerifyStep1Fragment) :
    (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        fragment.viewBinding.step1CompleteButton.isEnabled = enabled
    }
}
