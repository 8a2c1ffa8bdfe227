/*
 * Error item renderer for a paged list that shows the empty-notification view in place of an error
 * row.
 */
package app.notification2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.paging.ui.ErrorItemRenderer

class NotificationErrorHandler : ErrorItemRenderer {

    @Composable
    override fun LazyItemScope.showItem() {
        EmptyNotificationView(modifier = c(1.0f))
    }
}
