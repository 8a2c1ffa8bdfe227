package app.queue2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Centers horizontally in the parent and vertically on the top edge of `ref`.
internal class CenterConstraintLambda(
    private val ref: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
  public override fun invoke(scope: ConstrainScope) {
    with(scope) {
      // Linking both top and bottom to ref.top centres this item on that edge, so it straddles
      // ref's top.
      top.linkTo(ref.top)
      bottom.linkTo(ref.top)
      start.linkTo(parent.start)
      end.linkTo(parent.end)
    }
  }
}
