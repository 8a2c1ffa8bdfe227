/*
 * Ignores its boolean argument and asks the fragment to update its UI to the completed state.
 */
package verify.ui

class ResetListener(private val owner: VerifyStep2FragmentV2) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        with(VerifyStep2FragmentV2.Companion) {
            owner.updateUIForCompletedState()
        }
    }
}
