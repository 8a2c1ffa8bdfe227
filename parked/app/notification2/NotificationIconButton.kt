/*
 * Icon button that shows the shared navigation icon and forwards clicks to the caller's handler.
 */
package app.notification2

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun notificationIconButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        content = NotificationContents.navigationIconContent,
    )
}
