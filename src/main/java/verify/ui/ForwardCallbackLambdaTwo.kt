/*
 * Wraps a no-argument callback and runs it each time it's invoked.
 */
package verify.ui

import kotlin.jvm.internal.Lambda

class ForwardCallbackLambdaTwo(private val callback: () -> Unit) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
