/*
 * Another zero-argument singleton that returns Unit without side effects and serves as a
 * do-nothing callback.
 */
package app.queue2

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object NoOpLambda2 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = Unit
}
