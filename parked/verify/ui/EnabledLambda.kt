package verify.ui

import kotlin.jvm.internal.Lambda

class EnabledLambda(private val fragment: VerifyStep1Fragment) :
    Lambda<Unit>(1), Function1<Boolean, Unit> {
    /**
     * Mirrors the enabled flag onto the step one next button.
     */
    override fun invoke(enabled: Boolean) {
        fragment.mBinding6.nextButton.isEnabled = enabled
    }
}
