package app.queue2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the element between the anchor's bottom and the parent's bottom.
private fun chipTextConstraints(anchorRef: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    top.linkTo(anchorRef.bottom)
    bottom.linkTo(parent.bottom)
}
