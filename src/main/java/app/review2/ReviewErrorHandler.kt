package app.review2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.paging.ui.ErrorItemRenderer

class ReviewErrorHandler : ErrorItemRenderer {
    // Errors show the same empty state as an empty list.
    @Composable
    override fun LazyItemScope.showItem() {
        EmptyReviewState()
    }
}
