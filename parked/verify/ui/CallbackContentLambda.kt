/*
 * Wraps a stored action and flags; each invoke calls StepConfirmSection with them, lowest flag bit
 * always set (4 becomes 5).
 */
package verify.ui

import kotlin.jvm.internal.Lambda

class CallbackContentLambda(private val action: () -> Unit, private val changedFlags: Int) :
    Lambda<Unit>(2), Function2<i0.i_2, Int, Unit> {
    override fun invoke(composer: i0.i_2, changed: Int) {
        StepConfirmSection(action, composer, changedFlags or 1)
    }
}
