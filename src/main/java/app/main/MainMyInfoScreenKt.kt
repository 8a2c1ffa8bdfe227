/*
 * Builds the teacher's own-info screen in Compose. MainMyInfoScreen collects the presenter's state
 * and, for a MyInfo value, shows MyInfoReviewContent, which stacks a profile header with two
 * buttons, a statistics block and a review list. Each section receives a navigate callback that
 * turns clicks into MyInfoEvent values for viewModel.onAction. The screen collects
 * viewModel.myInfo into NavigationEffectHandler, which starts screens through an activity-result
 * launcher. Both that launcher's result and pull-to-refresh call viewModel.refresh. RatingGauge
 * draws a canvas arc gauge, and SegmentedBar draws star ratings for the sections.
 */
package app.main

import android.graphics.Typeface
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import coil.compose.AsyncImage
import com.tortario.qandateacher.R
import app.chat.report.showToastResource
import app.compose.viewmodel.getViewModel
import app.mainscreen.MainPresenter
import app.mainscreen.MyInfoState
import app.model2.SatisfactionSummary
import app.model2.Subject
import app.model2.Teacher
import app.model2.TeacherStatistics
import app.paging.ui.ProgressIndicator
import app.question.Review
import app.ui.chip.LocalAppTypography
import app.ui.chip.LocalQandaColors
import kotlin.math.cos
import timber.log.Timber
import viewmodel.MyInfoEvent

/**
 * Shows a header whose action opens the full statistics screen, passing along the same
 * TeacherStatistics object that the ranking block below renders.
 */
@Composable
fun StatisticSection(myStatistic: TeacherStatistics, navigate: (MyInfoEvent) -> Unit) {
    Column {
        SectionHeader(
            title = stringResource(id = R.string.my_statistics),
            actionText = stringResource(id = R.string.btn_all),
            onClick = { navigate(MyInfoEvent.OpenStatistics(myStatistic)) },
        )
        TeacherRankingSection(statistics = myStatistic)
    }
}

/**
 * Empty-state placeholder for the review list. It uses the same padding and spacing as ReviewItem,
 * so it lines up where reviews would appear, and shows grey stars and a no-content message.
 */
@Composable
fun ReviewTabSection() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 19.dp, vertical = 16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Level 0 leaves every star in the unfilled grey.
            SegmentedBar(level = 0)
        }
        Spacer(modifier = Modifier.height(2.58.dp))
        Text(
            text = stringResource(id = R.string.review_no_content),
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Top-level screen. It wires the presenter's state flow to the content, its refreshing flag to the
 * pull-to-refresh indicator, and its navigation flow to a handler that launches other screens. The
 * launcher is created first so that the handler can use it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MainMyInfoScreen(
    innerPadding: PaddingValues,
    onRefresh: () -> Unit,
    viewModel: MainPresenter = getViewModel(),
) {
    // Any activity result, whatever its result code, triggers a refresh, so the data is reloaded
    // after returning from a screen opened through this launcher.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.refresh()
    }
    Scaffold(
        topBar = {
            MyInfoTopBar(
                title = { Text(text = stringResource(id = R.string.my_info)) },
                actions = AppBarContent(viewModel),
            )
        },
    ) { paddingValues ->
        val isRefreshing = viewModel.events.collectAsState()
        // The spinner's refreshing flag is read from the presenter's events flow, so that flow's
        // value must be a Boolean. A pull calls both the presenter's refresh and the caller's own
        // hook.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = isRefreshing.value,
            onRefresh = {
                viewModel.refresh()
                onRefresh()
            },
        )
        // The outer Box carries the pull gesture and also hosts the indicator, so the indicator
        // stays in place while the inner content scrolls.
        Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
            // verticalScroll makes the content a nested-scroll source, which the pullRefresh
            // modifier needs in order to see the drag. The Scaffold padding and the caller's
            // innerPadding are stacked.
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(innerPadding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                contentAlignment = Alignment.Center,
            ) {
                // Chooses the body by state. Any state other than these three renders nothing.
                when (val summary = viewModel.state.collectAsState().value) {
                    is MyInfoState.Empty -> {
                        val toastContext = LocalContext.current
                        // Keyed on the state instance, so the retry toast shows once each time a
                        // new Empty value arrives, not on every recomposition.
                        LaunchedEffect(summary) {
                            showToastResource(toastContext, R.string.error_retry)
                        }
                    }
                    is MyInfoState.Loading -> {
                        ProgressIndicator(modifier = Modifier.fillMaxSize())
                    }
                    is MyInfoState.MyInfo -> {
                        // The parent Box centres its children, so the content is pinned to the top
                        // explicitly.
                        MyInfoReviewContent(
                            modifier = Modifier.align(Alignment.TopCenter),
                            data = summary,
                            navigate = { viewModel.onAction(it) },
                        )
                    }
                    else -> Unit
                }
            }
            // Drawn after the scrolling box, so it paints on top of the content.
            PullRefreshIndicator(
                refreshing = isRefreshing.value,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
    val context = LocalContext.current
    // Keyed on the presenter, so collection starts once and restarts only if a different presenter
    // instance is passed. collect suspends for as long as the screen stays composed.
    LaunchedEffect(viewModel) {
        // Each event starts its screen; the profile screen goes through the launcher, so its
        // result comes back to the refresh above.
        viewModel.myInfo.collect(NavigationEffectHandler(context, launcher))
    }
}

/**
 * Both arguments may be null. Missing fields fall back to a placeholder image, an empty string or
 * a resource string, so the header always lays out the same way.
 */
@Composable
fun ProfileHeader(
    user: Teacher?,
    summary: SatisfactionSummary?,
) {
    val imagePlaceholder = painterResource(R.drawable.qds_ic_placeholder)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 16.dp)
    ) {
        // The modifier order matters: the background comes after clip, so the light fill is also
        // cut to the circle. The placeholder painter shows until the image loads.
        AsyncImage(
            model = user?.profileImageUrl,
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .clip(CircleShape)
                .size(98.dp)
                .background(Color(android.graphics.Color.parseColor("#fafafa")))
                .align(Alignment.CenterVertically),
            placeholder = imagePlaceholder,
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier = Modifier
                .padding(end = 12.dp)
                .fillMaxHeight()
                .align(Alignment.CenterVertically)
        ) {
            Row(modifier = Modifier.padding(vertical = 3.75.dp)) {
                // The rank prefix appears only when it is non-empty. It comes before the nickname
                // on the same line, in the primary colour.
                if (!summary?.rank.isNullOrEmpty()) {
                    Text(
                        modifier = Modifier.padding(end = 5.dp),
                        text = summary?.rank ?: "",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = LocalAppTypography.current.body1.copy(color = LocalQandaColors.current.primary)
                    )
                }
                // A missing teacher or nickname shows the no-nickname resource instead of a blank
                // line.
                Text(
                    text = user?.nickname ?: stringResource(id = R.string.no_nickname),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalAppTypography.current.body1.copy(color = Color.Black)
                )
            }
            Text(
                modifier = Modifier.padding(vertical = 3.75.dp),
                text = user?.email ?: "",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalAppTypography.current.body1.copy(color = LocalQandaColors.current.primary)
            )
            Text(
                modifier = Modifier.padding(vertical = 3.dp),
                text = (user?.selfIntro?.let {
                    // The introduction is cut to its first 50 characters with no ellipsis. For
                    // example, an 80-character intro shows characters 0 to 49.
                    if (it.length > 50) it.substring(0 until 50) else it
                } ?: ""),
                style = LocalAppTypography.current.body1.copy(
                    color = Color(android.graphics.Color.parseColor("#8E8E8E"))
                )
            )
        }
    }
}

/**
 * The button shows only contentStart. Its content colour is forced to dark grey through
 * LocalContentColor, so icons and text inside inherit that tint unless they set their own. A null
 * contentStart gives an empty button.
 */
@Composable
fun OutlinedActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    contentStart: (@Composable () -> Unit)? = null,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color(android.graphics.Color.parseColor("#FAFAFA"))
        )
    ) {
        if (contentStart != null) {
            CompositionLocalProvider(LocalContentColor provides Color(android.graphics.Color.parseColor("#4A4A4A"))) {
                contentStart()
            }
        }
    }
}

@Composable
fun MyInfoSection(
    data: MyInfoState.MyInfo,
    navigate: (MyInfoEvent) -> Unit,
) {
    Column {
        ProfileHeader(user = data.me, summary = data.myStatistic.satisfactionSummary)
        val statistic = data.myStatistic
        // The Min intrinsic height, combined with fillMaxHeight on each button, makes both buttons
        // as tall as the taller one.
        Row(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .height(IntrinsicSize.Min)
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            // Equal weights split the space between the 16dp outer spacers into two halves, with
            // the 8dp gap between them.
            OutlinedActionButton(
                modifier = Modifier
                    .weight(1f)
                    .alignByBaseline()
                    .fillMaxHeight(),
                onClick = { navigate(MyInfoEvent.OpenProfile) },
                contentStart = ProfileComposables.backButtonContent,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The favourite-students button fades its statistics in when it first appears.
            OutlinedActionButton(
                modifier = Modifier
                    .weight(1f)
                    .alignByBaseline()
                    .fillMaxHeight(),
                onClick = { navigate(MyInfoEvent.OpenFavoriteStudents) },
                contentStart = {
                    FadeInContainer {
                        LikeListComposable(statistic)
                    }
                },
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
    }
}

/**
 * One clickable review row: stars, date, a separator, grade text, then the body. Reviews written
 * by the current user get a formatted wrapper and the primary colour.
 */
@Composable
fun ReviewItem(
    myId: Int,
    review: Review,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(horizontal = 19.dp, vertical = 16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A missing rating falls back to four filled stars.
            val rate = review.detail?.rating ?: 4
            SegmentedBar(level = rate)
            Spacer(modifier = Modifier.width(8.dp))
            // The date appears only when the review has a creation time.
            review.detail?.createdAt?.let { date ->
                Text(
                    modifier = Modifier.padding(vertical = 3.dp),
                    // The device's date format for the review time.
                    text = android.text.format.DateFormat.getDateFormat(context).format(java.util.Date(date.toEpochMilliseconds())),
                    overflow = TextOverflow.Ellipsis,
                    style = LocalAppTypography.current.caption.copy(
                        color = Color(android.graphics.Color.parseColor("#8E8E8E"))
                    )
                )
            }
            // The separator is always drawn, even when the date or grade is missing.
            Text(text = "\u30fb", modifier = Modifier.padding(horizontal = 5.dp))
            // The grade text appears only when it is non-empty.
            if (!review.gradeContent.isNullOrEmpty()) {
                Text(
                    modifier = Modifier.padding(vertical = 3.dp),
                    text = review.gradeContent ?: "",
                    overflow = TextOverflow.Ellipsis,
                    style = LocalAppTypography.current.caption.copy(
                        color = Color(android.graphics.Color.parseColor("#8E8E8E"))
                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(2.58.dp))
        // The body is skipped entirely when the content is null or empty, so the ownership check
        // runs only for reviews with text.
        if (!review.detail?.content.isNullOrEmpty()) {
            // A review with a null author never counts as the current user's own.
            val isMyReview = review.author?.id == myId
            var text = review.detail?.content ?: ""
            if (isMyReview) {
                // Only the user's own review is passed through the format resource, with the
                // content as its single argument.
                text = String.format(stringResource(id = R.string.my_review_format), text)
            }
            Text(
                text = text,
                color = if (isMyReview) LocalQandaColors.current.primary else Color.Black,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * The header and every review row open the same review list for the current user. The header
 * Column and the rows are emitted as siblings inside the caller's Column.
 */
@Composable
fun FriendsReviewSection(
    myInfo: MyInfoState.MyInfo,
    navigate: (MyInfoEvent) -> Unit,
) {
    // The list is opened by the user's id, widened to Long.
    val openReviewList = { navigate(MyInfoEvent.OpenReview(myInfo.me.id.toLong())) }
    Column {
        SectionHeader(
            title = stringResource(id = R.string.friends_review),
            actionText = stringResource(id = R.string.btn_all),
            onClick = openReviewList,
        )
    }

    val reviewList = myInfo.myReview
    // An empty list shows the placeholder instead of rows.
    if (reviewList.isEmpty()) {
        ReviewTabSection()
    } else {
        reviewList.forEach { review ->
            ReviewItem(
                myId = myInfo.me.id,
                review = review,
                onClick = openReviewList
            )
        }
    }
}

/**
 * Lays out two rows of statistics: ranking and answer count on top, then the rating gauge and
 * specialty subject. Each cell takes an equal weight.
 */
@Composable
fun TeacherRankingSection(statistics: TeacherStatistics) {
    val summary = statistics.satisfactionSummary
    val specialty = statistics.specialtySubject
    Spacer(modifier = Modifier.height(16.dp))
    Row(
        modifier = Modifier.fillMaxHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TitledSection(
            modifier = Modifier.weight(1f),
            bottomString = stringResource(id = R.string.teacher_total_ranking),
        ) {
            // A null or empty rank shows the resource fallback text.
            val ranking = if (summary.rank.isNullOrEmpty()) {
                stringResource(id = R.string.teacher_total_ranking_null)
            } else {
                summary.rank ?: ""
            }
            Text(
                modifier = Modifier.padding(vertical = 4.dp),
                text = ranking,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = LocalAppTypography.current.heading2.copy(
                    color = Color(android.graphics.Color.parseColor("#1FA5B0")),
                    fontSize = 30.sp,
                )
            )
        }
        TitledSection(
            modifier = Modifier.weight(1f),
            bottomString = stringResource(id = R.string.teacher_answered_count),
        ) {
            // Digits are cut off, not rounded. For example, 1,534,000 gives 1 and 5, so "1.5M".
            // 2,349 gives "2.3K". 1,999 gives "1.9K". 999 stays "999".
            val count = statistics.accumulatedAnswerCount
            // Compact form with one decimal, e.g. 1.5M or 2.3K
            val countText = if (count >= 1000000) {
                "${count / 1000000}.${count % 1000000 / 100000}M"
            } else if (count >= 1000) {
                "${count / 1000}.${count % 1000 / 100}K"
            } else {
                count.toString()
            }
            Text(
                modifier = Modifier.padding(vertical = 4.dp),
                text = countText,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = LocalAppTypography.current.heading2.copy(
                    color = Color(android.graphics.Color.parseColor("#1FA5B0")),
                    fontSize = 30.sp,
                )
            )
        }
    }
    Spacer(modifier = Modifier.height(8.dp))
    Row(
        modifier = Modifier
            .height(115.dp)
            .padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            // The gauge sweeps 270 degrees for a rating out of 5, and its label is the raw number
            // as text. For example, 4.5 fills 4.5/5 × 270 = 243 degrees.
            RatingGauge(
                modifier = Modifier.size(78.dp),
                text = summary.averageRating.toString(),
                title = stringResource(id = R.string.teacher_rating_average),
                value = summary.averageRating,
                maxValue = 5f,
                angle = 270f,
            )
        }
        TitledSection(
            modifier = Modifier.weight(1f),
            bottomString = when {
                // A null subject and a subject with an empty name both produce the same fallback
                // caption.
                statistics.specialtySubject == null -> {
                    stringResource(id = R.string.teacher_subject_export_null)
                }
                statistics.specialtySubject?.subjectName.isNullOrEmpty() -> {
                    stringResource(id = R.string.teacher_subject_export_null)
                }
                else -> String.format(
                    stringResource(id = R.string.teacher_subject_export_format),
                    statistics.specialtySubject?.subjectName,
                )
            },
        ) {
            // An icon is attempted only for a known subject that is not OTHER. Otherwise a dash is
            // shown.
            if (specialty != null && specialty.resolveStatus() != Subject.OTHER) {
                // Maps the icon by the enum's declaration position, so reordering Subject changes
                // which drawable is chosen. Position 5 means no image, and any position past 5
                // throws.
                val iconRes = when (specialty.resolveStatus().ordinal) {
                    0 -> R.drawable.export_math
                    1 -> R.drawable.export_science
                    2 -> R.drawable.export_society
                    3 -> R.drawable.export_korean
                    4 -> R.drawable.export_english
                    5 -> -1
                    else -> throw NoWhenBranchMatchedException()
                }
                // The -1 value skips drawing, which leaves only the caption in that cell.
                if (iconRes != -1) {
                    Image(
                        painter = painterResource(id = iconRes),
                        contentDescription = null,
                        modifier = Modifier.weight(1f),
                    )
                }
            } else {
                Text(
                    modifier = Modifier.padding(vertical = 4.dp),
                    text = "-",
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    style = LocalAppTypography.current.heading2.copy(
                        color = Color(android.graphics.Color.parseColor("#1FA5B0")),
                        fontSize = 30.sp,
                    )
                )
            }
        }
    }
}

/**
 * Centres a content slot above a black caption. It is used for every cell in the statistics rows.
 */
@Composable
fun TitledSection(
    modifier: Modifier = Modifier,
    bottomString: String,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
        Text(
            modifier = Modifier.padding(vertical = 4.25.dp),
            text = bottomString,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = LocalAppTypography.current.caption.copy(color = Color.Black)
        )
    }
}

/**
 * Draws an open circular gauge on a Canvas: a full background arc, a value arc proportional to
 * value/maxValue, the text in bold in the centre, and the title near the opening at the bottom.
 * Angle is the total sweep in degrees.
 */
@Composable
fun RatingGauge(
    modifier: Modifier = Modifier,
    text: String,
    title: String,
    value: Float = 0f,
    maxValue: Float = 100f,
    valueArcColor: Color = Color(android.graphics.Color.parseColor("#1FA5B0")),
    valueArcWidth: Float = 3f,
    backgroundArcColor: Color = Color(android.graphics.Color.parseColor("#bbe4e7")),
    backgroundArcWidth: Float = 3f,
    roundCap: Boolean = true,
    angle: Float = 0f,
) {
    val context = LocalContext.current
    // Compose measures angles clockwise from 3 o'clock, and 270 is the top, so this centres the
    // gap at the bottom. With angle 270 the start is 135 degrees, at the lower left, and the arc
    // sweeps clockwise over the top to the lower right.
    val startAngle = 270f - angle / 2f
    // This is the value arc's sweep, not an end angle. For example, value 4.5 with maxValue 5 and
    // angle 270 gives 243 degrees. Zero gives no visible value arc.
    val endAngle = value / maxValue * angle

    Canvas(modifier = modifier.fillMaxSize()) {
        // The radius is inset by half of the thicker stroke so the stroke stays inside the canvas.
        // For example, a 78dp canvas with 3dp strokes gives 39 − 1.5 = 37.5dp.
        val radius = size.minDimension / 2 - maxOf(backgroundArcWidth.dp, valueArcWidth.dp).toPx() / 2

        drawArc(
            color = backgroundArcColor,
            startAngle = startAngle,
            sweepAngle = angle,
            useCenter = false,
            topLeft = size.center - Offset(radius, radius),
            size = Size(radius * 2, radius * 2),
            style = Stroke(
                width = valueArcWidth.dp.toPx(),
                cap = if (roundCap) StrokeCap.Round else StrokeCap.Butt
            )
        )

        // Drawn after the background arc, from the same start angle, so the value arc paints over
        // it.
        drawArc(
            color = valueArcColor,
            startAngle = startAngle,
            sweepAngle = endAngle,
            useCenter = false,
            topLeft = size.center - Offset(radius, radius),
            size = Size(radius * 2, radius * 2),
            style = Stroke(
                width = valueArcWidth.dp.toPx(),
                cap = if (roundCap) StrokeCap.Round else StrokeCap.Butt
            )
        )

        val canvas = drawContext.canvas
        val paint = Paint().asFrameworkPaint()
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        paint.isAntiAlias = true
        paint.textSize = 30.dp.toPx()
        // An opaque colour equal to the value arc's default #1FA5B0.
        paint.color = 0xFF1FA5B0.toInt()
        // The ascent is negative and the descent positive. Placing the baseline at (height −
        // (ascent + descent)) / 2 centres the glyphs vertically in the canvas.
        val textHeight = paint.ascent() + paint.descent()
        canvas.nativeCanvas.drawText(
            text,
            size.center.x - paint.measureText(text) / 2,
            (size.height - textHeight) / 2,
            paint
        )

        val titlePaint = Paint().asFrameworkPaint()
        // If loading the font throws, the error is logged and a normal-weight default typeface is
        // used, so drawing continues.
        titlePaint.typeface = try {
            ResourcesCompat.getFont(context, R.font.qanda_font_medium)
        } catch (e: Exception) {
            Timber.e(e)
            Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        }
        titlePaint.isAntiAlias = true
        titlePaint.textSize = 17.dp.toPx()
        titlePaint.color = android.graphics.Color.BLACK
        val titleHeight = titlePaint.ascent() + titlePaint.descent()
        // How far the open ends of the arc rise above the bottom of the circle
        val arcGap = radius * (1 - cos((360 - angle) / 2.0f / 180 * Math.PI)).toFloat()
        // The title baseline is placed from the bottom of the canvas, raised by the arc gap and
        // then moved down 6dp, so the title sits in the opening between the arc ends.
        val titleY = 6.dp.toPx() + (size.height - titleHeight - arcGap)
        canvas.nativeCanvas.drawText(
            title,
            size.center.x - titlePaint.measureText(title) / 2,
            titleY,
            titlePaint
        )
    }
}

/**
 * Draws totalLevels stars and fills the first level of them in orange. A level of totalLevels or
 * more fills every star, and zero or a negative level fills none. The modifier is applied to each
 * star, not to the row.
 */
@Composable
fun SegmentedBar(
    modifier: Modifier = Modifier,
    level: Int,
    totalLevels: Int = 5
) {
    // The filled count is remembered per level. Passing a different level to the same instance
    // later updates the stars.
    val filledLevel = remember(level) { mutableStateOf(level) }
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A star is filled when its zero-based index is below the level. For example, level 3
        // fills indices 0, 1 and 2.
        repeat(totalLevels) { index ->
            val color = if (index < filledLevel.value) {
                Color(android.graphics.Color.parseColor("#F68538"))
            } else {
                Color(android.graphics.Color.parseColor("#E8E8E8"))
            }
            Icon(
                imageVector = Icons.Filled.Star,
                contentDescription = null,
                modifier = modifier
                    .width(16.dp)
                    .height(16.dp),
                tint = color
            )
        }
    }
}

/**
 * The whole padded row is clickable, not just the action text. The title sits at the start and the
 * action label at the end.
 */
@Composable
fun SectionHeader(
    title: String,
    actionText: String,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 19.dp, vertical = 12.dp),
    ) {
        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterStart),
            overflow = TextOverflow.Ellipsis,
            style = LocalAppTypography.current.heading2.copy(color = Color.Black)
        )
        Text(
            text = actionText,
            modifier = Modifier.align(Alignment.CenterEnd),
            overflow = TextOverflow.Ellipsis,
            style = LocalAppTypography.current.body1.copy(
                color = Color(android.graphics.Color.parseColor("#0099A6"))
            )
        )
    }
}

/**
 * Starts invisible and flips to visible in an effect after the first composition, so
 * AnimatedVisibility runs its 500ms fade once when the container enters. remember keeps it visible
 * on later recompositions, so it does not fade again.
 */
@Composable
fun FadeInContainer(content: @Composable AnimatedVisibilityScope.() -> Unit) {
    var visible by remember {
        mutableStateOf(value = false)
    }
    LaunchedEffect(key1 = Unit) {
        visible = true
    }
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(
            animationSpec = tween(durationMillis = 500)
        ),
        content = content
    )
}

/**
 * Stacks the profile section, the statistics and the reviews with outline dividers between them,
 * passing the same navigate callback to each.
 */
@Composable
fun MyInfoReviewContent(
    modifier: Modifier,
    data: MyInfoState.MyInfo,
    navigate: (MyInfoEvent) -> Unit,
) {
    Column(modifier = modifier) {
        MyInfoSection(data = data, navigate = navigate)
        Divider(color = LocalQandaColors.current.outline)
        StatisticSection(myStatistic = data.myStatistic, navigate = navigate)
        Divider(color = LocalQandaColors.current.outline)
        FriendsReviewSection(myInfo = data, navigate = navigate)
    }
}

/**
 * Flat, full-width bar with a white background by default. The weighted spacer pushes the actions
 * to the end, whatever the width of the title.
 */
@Composable
fun MyInfoTopBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = Color.White,
    contentColor: Color = LocalQandaColors.current.textPrimary,
    elevation: Dp = 0.dp,
) {
    Surface(
        modifier = modifier,
        color = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            title()
            Spacer(modifier = Modifier.weight(1f))
            actions()
        }
    }
}
