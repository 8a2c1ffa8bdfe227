package app.queue2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places the element between the parent's top and the anchor's top.
private fun chipStartConstraints(anchorRef: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(anchorRef.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.wrapContent
}
