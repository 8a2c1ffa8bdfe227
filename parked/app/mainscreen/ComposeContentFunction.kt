/*
 * Wraps a call to MainActivity.renderState as a (Composer, Int) function, passing the stored
 * activity, result state and int.
 */
package app.mainscreen

import androidx.compose.runtime.Composer
import app.result.Result
import com.tortario.qandateacher.presentation.main.MainActivity

class ComposeContentFunction(val activity: MainActivity, val state: Result<Pair<Boolean, Boolean>>,
                             val int: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored int always has its lowest bit set before it is passed on.
        MainActivity.renderState(activity, state, composer, int or  0x1)
    }

}
