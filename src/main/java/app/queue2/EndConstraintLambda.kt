/*
 * Constraint block that pins an element's start to the parent's start and its bottom to the bottom
 * of ref. Its top and end stay unlinked.
 */
package app.queue2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EndConstraintLambda(
    private val ref: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
  public override fun invoke(scope: ConstrainScope) {
    with(scope) {
      start.linkTo(parent.start)
      bottom.linkTo(ref.bottom)
    }
  }
}
