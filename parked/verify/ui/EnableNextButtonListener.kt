/*
 * Sets the fragment's next button enabled to the opposite of the boolean it receives.
 */
package verify.ui

class EnableNextButtonListener(private val owner: VerifyStep2FragmentV2) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        with(VerifyStep2FragmentV2.Companion) {
            owner.viewBinding.nextButton.setEnabled(!enabled)
        }
    }
}
