/*
 * Supplies the composables that show paging states: a retry button for failures, a small
 * fixed-height spinner for an appending page, and a spinner centred in whatever space its modifier
 * gives. Each reads LocalQandaColors so it follows the themed primary colour.
 */
package app.paging.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.chip.LocalQandaColors
import timber.log.Timber
import com.tortario.qandateacher.R

// -------- Error
@Composable
fun RetryButton(
    modifier: Modifier = Modifier,
    error: Throwable,
    showDetails: Boolean = true, // draws the button border when true
    @StringRes messageRes: Int = R.string.error_retry,
    onClickRetry: () -> Unit
) {
    val colors = LocalQandaColors.current

    // Log error
    Timber.e(error)

    // The caller's modifier gets 20 dp of padding added, and the button is centred within the row.
    Row(
        modifier = modifier.padding(20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With showDetails false the border is zero width and transparent, so only the button text
        // shows.
        val border = if (showDetails) {
            BorderStroke(1.dp, colors.primary)
        } else {
            BorderStroke(0.dp, Color.Transparent)
        }
        // CornerSize with an Int is a percentage, so all four corners get a radius of 25 percent
        // of the button's shorter side.
        val cornerSize = CornerSize(25)

        OutlinedButton(
            onClick = onClickRetry,
            shape = MaterialTheme.shapes.small.copy(cornerSize, cornerSize, cornerSize, cornerSize),
            border = border,
        ) {
            // The label comes from messageRes, which defaults to R.string.error_retry.
            Text(
                stringResource(id = messageRes),
                color = colors.primary,
                textAlign = TextAlign.Center
            )
        }
    }
}

// -------- Loading indicator

@Composable
fun LoadingIndicator() {

    val colors = LocalQandaColors.current

    // Full width at a fixed 60 dp height, so the appended-page spinner keeps a steady row size.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(20.dp)
                .wrapContentSize(),
            color = colors.primary,
            strokeWidth = 3.dp
        )
    }
}

@Composable
fun ProgressIndicator(modifier: Modifier = Modifier) {

    val colors = LocalQandaColors.current

    // The column takes only the space its modifier allows; the list passes fillParentMaxSize,
    // which centres the spinner on the whole viewport.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            color = colors.primary
        )
    }
}
