/*
 * Shows the favourite-students label as a single Text: a localized title, a space, then likeCount
 * formatted by a localized count pattern.
 */
package app.main

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.model2.TeacherStatistics
import com.tortario.qandateacher.R

/** The favourite-students button text: the title and the number of students who liked. */
@Composable
fun LikeListComposable(likeData: TeacherStatistics) {
    val title = stringResource(R.string.btn_like_list)
    val format = stringResource(R.string.people_count_format)
    // With a pattern of "%d" and likeCount 12, the text would be the title followed by " 12".
    // Longer texts wrap to at most two centred lines before they are cut with an ellipsis.
    Text(
        title + " " + String.format(format, likeData.likeCount),
        letterSpacing = 0.sp,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}
