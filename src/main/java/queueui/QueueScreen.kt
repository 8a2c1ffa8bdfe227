/*
 * Compose UI for the question queue: the screen scaffold, the held question's card with a
 * horizontal pager, the hold countdown, the action buttons and two fade helpers. Each part reads
 * QueueViewModel's StateFlows through collectAsState and sends taps back as handleEvent events or
 * direct calls. queueScreen starts the first load once. The card parts read reportFlow for the
 * question, giveUpFlow for coin data and revertFlow for the pages. The fade helpers keep a local
 * visible flag that an effect keyed on the caller's key switches, and AnimatedVisibility animates
 * each switch.
 */
package queueui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.viewmodel.getViewModel
import app.queue.QueueViewModel
import app.queue2.CoinBalanceContent
import app.queue2.QueueBountyHeader
import app.queue2.QueueComposables
import app.queue2.QueueCountChip
import app.queue2.QuestionPagerContent
import app.queue2.TimerProgressFactory
import app.queue2.FadeInOutEffect
import app.queue2.fadeOutJob
import app.queue2.queueActionLambda
import app.queue2.PagerSectionEffect
import app.result.getOrNull
import app.ui.chip.QandaTheme
import com.tortario.qandateacher.R

/**
 * The queue screen: the coin balance in the top bar, the held question's card, its timer and the
 * question buttons. The first question is fetched when the screen first shows.
 */
@Composable
fun queueScreen(isPreview: Boolean?, onBackPressed: () -> Unit) {
    val viewModel = getViewModel<QueueViewModel>()
    // Keyed on Unit, so this runs once when the screen enters composition, not on recomposition.
    // setReportChecked finishes before checkQueue is called.
    LaunchedEffect(Unit) {
        viewModel.setReportChecked(isPreview)
        viewModel.checkQueue()
    }
    // These stay State objects, so a new value from either flow recomposes the top bar. They are
    // handed to CoinBalanceContent whole.
    val coinInfo = viewModel.giveUpFlow.collectAsState()
    val question = viewModel.reportFlow.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                navigationIcon = queueActionLambda(onBackPressed),
                title = {
                    CoinBalanceContent(
                        showDivider = viewModel.isLoading(),
                        label = coinInfo.value.getOrNull()?.myLostCoin ?: "",
                        coinInfo = coinInfo,
                        coinState = question,
                        onClick = viewModel,
                    )
                },
                backgroundColor = Color.White,
            )
        },
        content = QueueComposables.bottomBarLambda,
    )
}

/** The held question's card: the pages, their count, the bounty and who asked what. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun surfaceCardView(modifier: Modifier, viewModel: QueueViewModel) {
    // A missing or failed result becomes an empty list, which gives the pager zero pages and a
    // count of 0.
    val list = viewModel.revertFlow.collectAsState().value.getOrNull() ?: emptyList()
    val question = viewModel.reportFlow.collectAsState()
    val time = viewModel.states.collectAsState()
    val coin = viewModel.giveUpFlow.collectAsState().value.getOrNull()
    // The page count is given as a lambda, so it follows the current list size without creating a
    // new pager state.
    val pagerState = rememberPagerState { list.size }
    // Keyed on pagerState, so the effect starts once and restarts only if a new pager state is
    // created.
    LaunchedEffect(pagerState) { PagerSectionEffect(pagerState, viewModel) }
    Card(modifier = modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
        Column {
            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // The bounty label reads "+ 30 C" when studentEarnCoin is 30, and "+ 0 C" until
                // coin data arrives.
                QueueBountyHeader(question, time, "+ ${coin?.studentEarnCoin ?: 0} C")
                Spacer(Modifier.weight(1f))
                // The derived state is remembered per pager state. The chip then reads a value
                // that changes only when currentPage does, instead of a new derived state on every
                // recomposition.
                QueueCountChip(list.size, remember(pagerState) { derivedPage(pagerState) })
            }
            // The weight lets the pager take the height left between the header row and the
            // section below.
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f).fillMaxWidth()) { index ->
                QuestionPagerContent(
                    onPageSelected = { page ->
                        viewModel.toastState.value = page
                        viewModel.handleEvent(QueueViewModel.Event.Submit)
                    },
                    questionContents = ArrayList(list),
                    viewModel = viewModel,
                    index = index,
                )
            }
            // Who asked and the subject sit under the pager, inside the same card.
            queueSection(Modifier.padding(12.dp), viewModel)
        }
    }
}

/**
 * Wraps currentPage in derivedStateOf; the caller remembers the result per pager state.
 */
private fun derivedPage(pagerState: androidx.compose.foundation.pager.PagerState) =
    androidx.compose.runtime.derivedStateOf { pagerState.currentPage }

/** Who asked (nickname and grade), the school level and the subject of the held question. */
@Composable
fun queueSection(modifier: Modifier, viewModel: QueueViewModel) {
    // A null question still draws the column, with blank grade and subject lines.
    val question = viewModel.reportFlow.collectAsState().value
    Column(modifier) {
        Text(text = viewModel.reason, style = QandaTheme.typography.body1)
        Text(text = question?.gradeCategory ?: "", style = QandaTheme.typography.body2)
        Text(text = question?.subjectName ?: "", style = QandaTheme.typography.body2)
    }
}

/**
 * Fetches the view model itself and hands it to surfaceCardView.
 */
@Composable
fun QueueContent(modifier: Modifier) {
    surfaceCardView(modifier, getViewModel())
}

/** The hold's countdown; questions taken in targeted mode have none. */
@Composable
fun QueueStatus(modifier: Modifier) {
    val viewModel = getViewModel<QueueViewModel>()
    val remaining by viewModel.retryFlow.collectAsState()
    // Nothing is drawn while loading or when remaining is 0 or less. The remembered states below
    // then leave composition, so the next showing starts again from "--:--".
    if (viewModel.isLoading() || remaining <= 0) return
    // Shows "--:--" until the timer view writes the first formatted time.
    val timeText = remember { mutableStateOf("--:--") }
    val seconds = remember { mutableStateOf(remaining) }
    // Written on every recomposition, so the timer view sees the latest remaining value without
    // being recreated.
    seconds.value = remaining
    Column(modifier.padding(vertical = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = timeText.value, style = QandaTheme.typography.body1)
        // The factory runs once per view. Later changes reach the view only through the shared
        // states passed in here.
        AndroidView(
            factory = TimerProgressFactory(timeText, viewModel, seconds),
            modifier = Modifier.fillMaxWidth().height(6.dp),
        )
    }
}

/** Report, hide (or skip a targeted question), next and start. */
@Composable
fun QueueBottomBar() {
    val viewModel = getViewModel<QueueViewModel>()
    val question by viewModel.reportFlow.collectAsState()
    // The buttons appear only once a question is held.
    if (question == null) return
    Column(Modifier.fillMaxWidth().padding(top = 8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = { viewModel.handleEvent(QueueViewModel.Event.Close) }, modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.queue_report))
            }
            // The second slot sends Retry while loading, and Confirm otherwise.
            if (viewModel.isLoading()) {
                OutlinedButton(onClick = { viewModel.handleEvent(QueueViewModel.Event.Retry) }, modifier = Modifier.weight(1f)) {
                    Text(stringResource(R.string.queue_revert))
                }
            } else {
                OutlinedButton(onClick = { viewModel.handleEvent(QueueViewModel.Event.Confirm) }, modifier = Modifier.weight(1f)) {
                    Text(stringResource(R.string.queue_hide_title))
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Unlike the other buttons, next calls passQueueData directly instead of sending an
            // event.
            QueueQuestionButton(false, onClick = { viewModel.passQueueData() }, modifier = Modifier.weight(1f))
            QueueQuestionButton(true, onClick = { viewModel.handleEvent(QueueViewModel.Event.Cancel) }, modifier = Modifier.weight(1f))
        }
    }
}

/** "Start" (filled) or "next question" (outlined). */
@Composable
fun QueueQuestionButton(isStart: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // true gives a filled button in the theme's primary colour, and false gives an outlined one.
    // Both labels come from prebuilt lambdas.
    if (isStart) {
        Button(onClick = onClick, modifier = modifier,
            colors = ButtonDefaults.buttonColors(backgroundColor = QandaTheme.colors.primary),
            content = QueueComposables.startButtonLambda)
    } else {
        OutlinedButton(onClick = onClick, modifier = modifier, content = QueueComposables.nextButtonLambda)
    }
}

/** Fades content in each time key changes, shows it for durationMillis, then fades it out. */
@Composable
fun FadeInSection(key: Any?, durationMillis: Int = 1500, content: @Composable AnimatedVisibilityScope.() -> Unit) {
    // Starts hidden, so the content's first appearance is a fade-in.
    val visible = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Each key change disposes the running effect and starts FadeInOutEffect again. Changing only
    // durationMillis does not restart it, because it is not a key.
    DisposableEffect(key, effect = FadeInOutEffect(scope, durationMillis, visible))
    // Each fade takes 1000 ms, on top of the durationMillis display time.
    AnimatedVisibility(visible = visible.value, enter = fadeIn(tween(1000)), exit = fadeOut(tween(1000)), content = content)
}

/** Shows content when key changes, fades it out after durationMillis, then calls onFinished. */
@Composable
fun FadeOut(key: Any?, durationMillis: Int, onFinished: () -> Unit, content: @Composable AnimatedVisibilityScope.() -> Unit) {
    val visible = remember { mutableStateOf(false) }
    // A key change cancels the running job and starts a new one. A duration of 0 becomes 1500, so
    // FadeOut(key, 0, …) waits 1500 ms.
    LaunchedEffect(key) { fadeOutJob(if (durationMillis == 0) 1500 else durationMillis, onFinished, visible) }
    // Entry has no animation, so the content appears at once, and the exit fades over 1500 ms.
    AnimatedVisibility(visible = visible.value, enter = fadeIn(tween(0)), exit = fadeOut(tween(1500)), content = content)
}

/** Shows the countdown as m:ss, e.g. 125999 ms as "2:05". */
fun TimerTickHandler(timeText: MutableState<String>): (Int) -> Unit = { millis ->
    val total = millis / 1000
    timeText.value = String.format(java.util.Locale.US, "%d:%02d", total / 60, total % 60)
}
