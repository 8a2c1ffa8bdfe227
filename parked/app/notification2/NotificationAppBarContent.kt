/*
 * Composable app-bar row content: one chip showing the shared select icon, whose click toggles the
 * view model's edit mode through ViewModelCallAction.
 */
package app.notification2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.designsystem.Chip
import com.tortario.qandateacher.presentation.notification.NotificationViewModel

class NotificationAppBarContent(
    private val viewModel: NotificationViewModel,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // A new ViewModelCallAction is built on each recomposition, but it holds only the view
        // model reference.
        Chip(
            onClick = ViewModelCallAction(viewModel),
            content = NotificationContents.selectIconContent,
        )
    }
}
