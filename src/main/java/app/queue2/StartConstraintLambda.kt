/*
 * Constraint block that places an element on the start side of ref. Its end edge touches ref's
 * start, and its bottom is aligned with ref's bottom.
 */
package app.queue2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class StartConstraintLambda(
    private val ref: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
  public override fun invoke(scope: ConstrainScope) {
    with(scope) {
      end.linkTo(ref.start)
      bottom.linkTo(ref.bottom)
    }
  }
}
