package app.queue2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.chip.LocalQandaColors
import app.ui.chip.LocalQandaTypography

@Composable
private fun QueueCountChip(pageCount: Int, currentPage: State<Int>) {
    // currentPage is zero-based, so the first of 5 pages shows as "1/5".
    Text(
        text = "${currentPage.value + 1}/$pageCount",
        style = LocalQandaTypography.current.body5.copy(
            color = LocalQandaColors.current.contentColor
        )
    )
}
