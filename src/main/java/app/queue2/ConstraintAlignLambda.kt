/*
 * A singleton constraint block that links a composable's top and bottom to its parent's, which
 * centres it vertically under the default bias.
 */
package app.queue2

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object ConstraintAlignLambda : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.bottom.linkTo(parent.bottom)
    }
}
