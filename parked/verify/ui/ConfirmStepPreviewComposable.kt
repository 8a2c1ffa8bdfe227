/*
 * Captures a SimpleVerify state and, when invoked with a Composer, renders it through
 * VerifyNavigation.ContactInfoCard.
 */
package verify.ui

import androidx.compose.runtime.Composer
import app.model3.SimpleVerify

class ConfirmStepPreviewComposable(
    private val state: SimpleVerify,
    private val `$changed`: Int
) : Function2<Composer, Int, Unit>
{
    override fun invoke(composer: Composer, i: Int) {
        VerifyNavigation.ContactInfoCard(state, composer, `$changed` or 1)
    }
}
