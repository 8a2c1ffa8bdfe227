/*
 * Shows the one-based current page over the page count, so index 2 of 5 pages reads "3/5".
 */
package app.queue2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.chip.QandaTheme

@Composable
fun QueueCountChip(pageCount: Int, currentPage: State<Int>) {
    Text(
        text = "${currentPage.value + 1}/$pageCount",
        style = QandaTheme.typography.body2.copy(
            color = QandaTheme.colors.textPrimary
        )
    )
}
