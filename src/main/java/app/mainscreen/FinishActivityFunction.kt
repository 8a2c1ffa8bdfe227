/*
 * A no-argument callback that finishes the given MainActivity when invoked.
 */
package app.mainscreen

import com.tortario.qandateacher.presentation.main.MainActivity

class FinishActivityFunction(val activity: MainActivity): () -> Unit {
    override fun invoke() {
        activity.finish()
    }

}
