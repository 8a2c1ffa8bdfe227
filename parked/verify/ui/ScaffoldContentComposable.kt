/*
 * Supplies the scaffold body. It takes the scaffold's padding and fills the space with a column
 * that holds the step confirm section and, when the state has a value, the content surface.
 */
package verify.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import app.model3.SimpleVerify

class ScaffoldContentComposable(
    private val onBack: () -> Unit,
    private val `$changed`: Int,
    private val stateHolder: State<SimpleVerify>
) : Function3<PaddingValues, Composer, Int, Unit>
{
    override fun invoke(paddingValues: PaddingValues, composer: Composer, i: Int) {
        val modifier = Modifier.fillMaxSize().padding(paddingValues)
        Column(modifier) {
            // Shifts the flags right by 6 and masks them with 14; for example, 128 becomes 2.
            VerifyNavigation.StepConfirmSection(onBack, composer, `$changed` shr 6 and 14)
            if (stateHolder.value != null) {
                VerifyNavigation.ContentSurface(stateHolder.value!!, composer, 8)
            }
        }
    }
}
