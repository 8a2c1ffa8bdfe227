/*
 * Builds the teacher statistics screen in Compose. StatisticsScreen wraps a themed scaffold with a
 * back-only top bar and waits for the view model's answer statistics before showing
 * StatisticsContent. That content combines the passed TeacherStatisticsVO (rank, totals, rating,
 * reject ratio) with the collected AnswerInfo (daily figures). Counts are abbreviated by
 * toCountText and shown as centred value-over-label pairs.
 */
package app.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortario.qandateacher.R
import com.tortario.qandateacher.profile.ui.TeacherStatisticsVO
import com.tortario.qandateacher.profile.ui.viewmodel.StatisticsViewModel

import cs.numberFontFamily

import app.model2.AnswerInfo

import app.paging.ui.ProgressIndicator

import app.appbar.QandaAppBar as AppTopBar
import app.ui.chip.QandaTheme

@Composable
fun StatisticsScreen(
    statistics: TeacherStatisticsVO,
    viewModel: StatisticsViewModel,
    onBackPressed: () -> Unit,
    helpButtonClick: () -> Unit,
) {
    // Because collectAsState is called with no initial value, accumulatedStatistics is a
    // StateFlow: its current value is read at first composition, and each new emission recomposes
    // the content below.
    val statusValue = viewModel.accumulatedStatistics.collectAsState()

    QandaTheme {
        Scaffold(
            topBar = {
                TopBar(
                    onBack = onBackPressed
                )
            },
            content = { paddingValue ->
                Column(
                    modifier = Modifier.padding(paddingValue).fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Until the answer statistics arrive, a progress indicator fills the screen.
                    val resultVO = statusValue.value
                    if (resultVO == null) {
                        ProgressIndicator(Modifier.fillMaxSize())
                    } else {
                        StatisticsContent(
                            statistics, resultVO, helpButtonClick
                        )
                    }
                }
            })
    }
}

/**
 * Stacks a value over its label, both centred across the modifier's width; callers pass
 * weight(1f), so three items split a row equally.
 */
@Composable
fun StatisticItem(
    value: String,
    label: String,
    modifier: Modifier
) {
    Column(modifier = modifier) {
        Text(
            text = value,
            style = QandaTheme.typography.body1,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
        Text(
            text = label,
            style = QandaTheme.typography.caption,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun StatisticsContent(
    statistics: TeacherStatisticsVO, answerStatistics: AnswerInfo?, helpButtonClick: () -> Unit
) {
    // Header row with the rank title on the left and, pushed to the right, an info button that
    // forwards to helpButtonClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(stringResource(id = R.string.statistics_rank), style = QandaTheme.typography.body1)
        IconButton(onClick = { helpButtonClick() }) {
            Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
        }
    }
    Box(
        modifier = Modifier
            .size(92.dp)
            .clip(CircleShape)
            .border(1.dp, Color(0xFF78CFD9), CircleShape)
            .background(Color(0x191FA5B0))
    ) {
        // A missing rank falls back to a resource string, and the font size below follows the same
        // null check: 50sp for a real rank, 16sp for the fallback text so it fits the 92dp circle.
        val ratingText =
            statistics.satisfactionSummary.rank ?: stringResource(id = R.string.teacher_total_ranking_null)
        Text(
            text = ratingText,
            modifier = Modifier.align(Alignment.Center),
            color = QandaTheme.colors.primary,
            fontSize = if (statistics.satisfactionSummary.rank != null) 50.sp else 16.sp,
            fontFamily = numberFontFamily(),
            textAlign = TextAlign.Center
        )
    }
    Text(
        stringResource(id = R.string.total_rank),
        modifier = Modifier.padding(4.dp),
        color = QandaTheme.colors.primary,
        style = QandaTheme.typography.body1
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 16.dp)
    ) {
        // The total answer count from the VO is abbreviated, e.g. 1500 gives "1.5K", then
        // answer_unit is appended.
        StatisticItem(
            "${statistics.accumulatedAnswerCount.toCountText()}${stringResource(id = R.string.answer_unit)}",
            stringResource(
                id = R.string.teacher_answered_count
            ), modifier = Modifier.weight(1f)
        )
        // java.lang.String.format uses the device's default locale, so the decimal separator of
        // the rating can change with the locale; the resource string supplies the pattern.
        StatisticItem(
            java.lang.String.format(
                stringResource(
                    id = R.string.average_rating_format
                ), statistics.satisfactionSummary.satisfactionRating
            ),
            stringResource(
                id = R.string.teacher_rating_average
            ),
            modifier = Modifier.weight(1f)
        )
        StatisticItem(
            java.lang.String.format(
                stringResource(id = R.string.reject_ratio_format), statistics.satisfactionSummary.floatRejectRatio
            ),
            stringResource(
                id = R.string.teacher_reject_ratio
            ),
            modifier = Modifier.weight(1f)
        )
    }
    // A thick divider separates the overall summary from the daily answer breakdown below.
    Divider(thickness = 8.5.dp)
    Text(
        stringResource(id = R.string.teacher_answered_count),
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Bottom
    ) {
        // StatisticsScreen passes only a non-null AnswerInfo, so from there the let branch runs
        // and yields the abbreviated daily maximum.
        val maxAnswers = answerStatistics?.let { it.maxDailyAnswerCount.toCountText() }
        StatisticItem(
            "$maxAnswers${stringResource(id = R.string.answer_unit)}",
            stringResource(
                id = R.string.teacher_answered_max
            ), modifier = Modifier.weight(1f)
        )
        // A fractional average such as 12.8 is truncated by toInt to 12, not rounded, before it is
        // abbreviated.
        val averageAnswers = answerStatistics?.let { it.avgDailyAnswerCount.toInt().toCountText() }
        StatisticItem(
            "$averageAnswers${stringResource(id = R.string.answer_unit)}",
            stringResource(
                id = R.string.teacher_answered_average
            ), modifier = Modifier.weight(1f)
        )
        Column(modifier = Modifier.weight(1f)) {
            // The accumulated total uses heading2 and its own accent colour, not StatisticItem, so
            // it stands out from the other two figures.
            Text(
                "${answerStatistics?.formatAccumulatedCount()}${stringResource(id = R.string.answer_unit)}",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF0099A6),
                textAlign = TextAlign.Center,
                style = QandaTheme.typography.heading2
            )
            Text(
                stringResource(id = R.string.teacher_answered_total),
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF0099A6),
                textAlign = TextAlign.Center,
                style = QandaTheme.typography.caption
            )
        }
    }
}

@Composable
fun TopBar(onBack: () -> Unit) {
    // Empty title; the only action is the back arrow, which calls onBack.
    AppTopBar(title = {},
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        }
    )
}

// Abbreviates large counts, e.g. 1500 -> "1.5K", 2300000 -> "2.3M".
private fun Int.toCountText(): String {
    // The fraction digit is truncated, not rounded: 1999 gives "1.9K", 1050 gives "1.0K", and
    // 999999 stays in thousands as "999.9K". Values below 1000, including negatives, are printed
    // unchanged.
    return when {
        this >= 1000000 -> "${this / 1000000}.${(this % 1000000) / 100000}M"
        this >= 1000 -> "${this / 1000}.${(this % 1000) / 100}K"
        else -> this.toString()
    }
}
