/*
 * Builds the settings screen in Jetpack Compose: a scaffold with a back-arrow top bar over a
 * scrollable column of support links, switch rows, a vibration-mode row, an account row with
 * log-out, and a bottom text line. State comes from SettingViewModel, either by collecting flows
 * or by observing LiveData. Each link or toggle forwards the tap to a lambda taken from one of the
 * deps objects, so the screen changes only when the view model pushes new state back. Four
 * snackbar helpers watch view-model results and show messages on one shared SnackbarHostState.
 * Each helper first dismisses any visible snackbar, so the newest message replaces the current one
 * instead of waiting in line behind it.
 */
package app.ui.screens

import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.tortario.qandateacher.R
import com.tortario.qandateacher.setting.presentation.SettingViewModel
import app.result.Result
import app.appbar.QandaAppBar as AppTopBar
import app.setting.ReviewNavigationDeps
import app.ui.chip.QandaTheme

/**
 * Entry composable. The snackbar helpers are called before the Scaffold so their LaunchedEffects
 * and the Scaffold use the same scaffoldState host. logOut serves two purposes: it is the account
 * row's click handler and the retry action of the logout error snackbar.
 */
@Composable
fun SettingScreen(
    viewModel: SettingViewModel,
    title: String,
    onBackPressedCallback: () -> Unit,
    simpleSection: SettingsDeps,
    answerSwitchSection: SupportNavigationDeps,
    alarmSwitchSection: ReviewNavigationDeps,
    pushSwitchSection: SettingsNavigationDeps,
    logOut: () -> Unit,
    withdrawAccount: () -> Unit
) {
    val scaffoldState = rememberScaffoldState()
    // Collecting with Result.Loading as the initial value means the first composition shows no
    // question-queue snackbar, because that helper ignores Loading.
    val questionPickState by viewModel.questionPickState.collectAsState(Result.Loading)

    AddUpdateQuestionQueueSettingSnackBar(questionPickState, scaffoldState)
    AddFailedQuestionQueueSettingSnackBar(viewModel, answerSwitchSection, scaffoldState)
    // observeAsState() with no initial value yields null until the LiveData has a value, and
    // AddAutoSearchSnackBar returns early on null.
    val autoSearchEnabled by viewModel.autoSearchEnabled.observeAsState()
    AddAutoSearchSnackBar(autoSearchEnabled, scaffoldState)
    // Starts as Result.Loading, so no logout snackbar appears until the view model publishes a
    // real result.
    val logOutResultState by viewModel.resultLiveDataShared.observeAsState(Result.Loading)
    AddLogoutSnackBar(logOutResultState, scaffoldState, logOut)

    // The scaffold shows its snackbars on the same host the snackbar effects above use.
    Scaffold(
        scaffoldState = rememberScaffoldState(snackbarHostState = scaffoldState.snackbarHostState),
        topBar = {
            AppTopBar(
                title = {
                    Text(text = title)
                },
                navigationIcon = {
                    IconButton(onClick = onBackPressedCallback) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) {
        // The content gets the same view model and callbacks, so a switch tap and a snackbar retry
        // call the same handler.
        SettingScreenContent(
            viewModel,
            simpleSection,
            answerSwitchSection,
            alarmSwitchSection,
            pushSwitchSection,
            logOut,
            withdrawAccount
        )
    }
}

/**
 * Shows an error snackbar with a retry action whenever answerState holds anything other than
 * Result.Loading. Tapping retry calls the lambda from supportHandler() with viewModel.initialized.
 * The effect is keyed on the state value, so recomposing with an unchanged value does not show the
 * snackbar again.
 */
@Composable
fun AddFailedQuestionQueueSettingSnackBar(
    viewModel: SettingViewModel,
    answerSwitchSection: SupportNavigationDeps,
    scaffoldState: ScaffoldState
) {
    // collectAsState() with no initial argument needs a StateFlow, so answerState always has a
    // current value.
    val questionPickSwitchState by viewModel.answerState.collectAsState()

    if (questionPickSwitchState != Result.Loading) {
        // The strings are resolved here because stringResource is composable and cannot be called
        // inside the LaunchedEffect coroutine.
        val message =
            stringResource(R.string.snack_update_receive_target_question_off_error)
        val actionLabel = stringResource(R.string.btn_retry)
        // The effect restarts whenever the host or the state compares unequal to its previous
        // value. If the state returns to Loading, this block leaves composition and the running
        // coroutine is cancelled.
        LaunchedEffect(scaffoldState.snackbarHostState, questionPickSwitchState) {
            // SnackbarHostState shows one snackbar at a time and queues the rest, so the current
            // one is dismissed first to make this message appear at once.
            scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()

            // showSnackbar suspends until the snackbar times out, is dismissed, or its action is
            // tapped, and returns which of these happened.
            val snackBarResult = scaffoldState.snackbarHostState.showSnackbar(
                message = message,
                actionLabel = actionLabel,
                duration = SnackbarDuration.Short
            )

            when (snackBarResult) {
                // A timeout or dismissal needs no follow-up.
                SnackbarResult.Dismissed -> {
                }

                SnackbarResult.ActionPerformed -> {
                    // supportHandler() returns a (Boolean) -> Unit, the same handler the
                    // target-question switch uses; it is invoked right away with
                    // viewModel.initialized.
                    answerSwitchSection.supportHandler()(viewModel.initialized)
                }
            }
        }
    }
}

/**
 * Only a Result.Success whose data is false shows the logout error with retry. Loading, null,
 * Success(true) and any other result show nothing. For example, Success(false) shows the snackbar,
 * and tapping retry calls logOut() again.
 */
@Composable
fun AddLogoutSnackBar(
    logOutResultState: Result<Boolean>?,
    scaffoldState: ScaffoldState,
    logOut: () -> Unit
) {
    if (logOutResultState != Result.Loading) {
        // The `is` check smart-casts the value so `.data` can be read. A null value fails this
        // check and falls through.
        if (logOutResultState is Result.Success && !logOutResultState.data) {
            val message = stringResource(R.string.snack_logout_error)
            val actionLabel = stringResource(R.string.btn_retry)
            // Keyed on the result object, so a new failure restarts the effect only if it compares
            // unequal to the previous key.
            LaunchedEffect(scaffoldState.snackbarHostState, logOutResultState) {
                scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()

                val snackBarResult = scaffoldState.snackbarHostState.showSnackbar(
                    message = message,
                    actionLabel = actionLabel,
                    duration = SnackbarDuration.Short
                )

                when (snackBarResult) {
                    SnackbarResult.Dismissed -> {
                    }
                    SnackbarResult.ActionPerformed -> {
                        logOut()
                    }
                }
            }
        }
    }
}

/**
 * Confirms the auto-search toggle. true and false each pick their own success message. Because the
 * effect is keyed on the Boolean, the first non-null value and each later flip show one snackbar,
 * and recompositions with the same value show none.
 */
@Composable
fun AddAutoSearchSnackBar(
    autoSearchEnabled: Boolean?,
    scaffoldState: ScaffoldState
) {
    // Returning before any LaunchedEffect is created means a null value also cancels an effect
    // that was already running.
    if (autoSearchEnabled == null) return

    val message =
        if (autoSearchEnabled) stringResource(R.string.snack_auto_ocr_on_success) else stringResource(R.string.snack_auto_ocr_off_success)
    LaunchedEffect(scaffoldState.snackbarHostState, autoSearchEnabled) {
        scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
        // No action label is given, and the default duration is short.
        scaffoldState.snackbarHostState.showSnackbar(message)
    }
}

/**
 * Maps a question-queue result to a confirmation. Loading shows nothing, Success(true) shows the
 * "on" text and Success(false) shows the "off" text. Any other result ends in orEmpty().
 */
@Composable
fun AddUpdateQuestionQueueSettingSnackBar(
    questionPickState: Result<Boolean>,
    scaffoldState: ScaffoldState
) {
    // takeUnless turns Loading into null, so the let block, and with it the effect, is skipped.
    questionPickState.takeUnless { it == Result.Loading }?.let {
        // The safe cast and the nullable `data?.let` let a non-Success result, or a Success with
        // null data, skip the text lookup.
        val message = (it as? Result.Success)?.data?.let { isOn ->
            if (isOn) {
                stringResource(R.string.snack_update_receive_target_question_on_success)
            } else {
                stringResource(R.string.snack_update_receive_target_question_off_success)
            }
        }.orEmpty()

        // Keyed on the message text rather than the result, so two results that map to the same
        // text do not show the snackbar twice.
        LaunchedEffect(scaffoldState.snackbarHostState, message) {
            scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
            scaffoldState.snackbarHostState.showSnackbar(message)
        }
    }
}

/**
 * Lays out the sections in a fixed order inside one scrollable column. rememberScrollState keeps
 * the scroll position across recompositions. The sections are separated by dividers with 8dp
 * vertical padding and by fixed spacers.
 */
@Composable
fun SettingScreenContent(
    viewModel: SettingViewModel,
    simpleSection: SettingsDeps,
    answerSwitchSection: SupportNavigationDeps,
    alarmSwitchSection: ReviewNavigationDeps,
    pushSwitchSection: SettingsNavigationDeps,
    logOut: () -> Unit,
    withdrawAccount: () -> Unit
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        SupportSection(simpleSection, viewModel)

        SettingDivider(true)

        AnswerSettingSection(answerSwitchSection = answerSwitchSection, viewModel = viewModel)

        SettingDivider(true)

        AlarmSettingSection(
            alarmSwitchSection = alarmSwitchSection, viewModel = viewModel
        )

        SettingDivider(true)

        PushSettingSection(pushSwitchSection = pushSwitchSection, viewModel = viewModel)

        SettingDivider(true)

        Spacer(modifier = Modifier.height(12.dp))
        AccountSection(viewModel = viewModel, clicked = logOut)
        Spacer(modifier = Modifier.height(50.dp))
        // Shows viewModel.appVersion as the text, but a tap on it calls withdrawAccount.
        WithdrawAccountSection(
            clicked = withdrawAccount, text = viewModel.appVersion
        )
        Spacer(modifier = Modifier.height(72.dp))
    }
}

/**
 * Three plain link rows. Each row's handler is taken by calling a SettingsDeps getter once during
 * composition and is run on tap. The viewModel parameter is not read here.
 */
@Composable
private fun SupportSection(simpleSection: SettingsDeps, viewModel: SettingViewModel) {
    SectionHeader(
        sectionTitle = stringResource(R.string.support)
    )
    SettingItem(
        title = stringResource(R.string.btn_notice), clicked = simpleSection.reviewDeps()
    )
    SettingItem(
        title = stringResource(R.string.service_center), clicked = simpleSection.questionDeps()
    )
    SettingItem(
        title = stringResource(R.string.language), clicked = simpleSection.noticeDeps()
    )
}

/**
 * combinedClickable is an experimental foundation API, so the opt-in is needed for the account
 * column below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun AccountSection(viewModel: SettingViewModel, clicked: () -> Unit) {
    // The context is read during composition because the Toast is built inside the click lambda,
    // where composition locals cannot be read.
    val context = LocalContext.current

    // All three observations have no initial value, so each is null until its LiveData emits. A
    // null userName falls back to the placeholder text below.
    val userName by viewModel.userInfoLiveData.observeAsState()
    val isLoading by viewModel.loadingLiveData.observeAsState()
    val me by viewModel.meLiveData.observeAsState()
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // The account column is centered vertically in the parent, and the title and log-out label
        // are centered on that column. The column sits horizontally between them.
        val (titleRef, accountRef, logoutRef) = createRefs()

        Text(
            text = stringResource(R.string.account),
            modifier = Modifier
                .padding(horizontal = 19.dp, vertical = 12.dp)
                .constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    top.linkTo(accountRef.top)
                    bottom.linkTo(accountRef.bottom)
                },
            style = TextStyle(
                color = Color.Black,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start
            )
        )
        // Tapping the account text shows a short Toast with the loading and me values. String
        // templates print null values as "null".
        Column(
            modifier = Modifier
                .constrainAs(accountRef) {
                    start.linkTo(titleRef.end)
                    end.linkTo(logoutRef.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .combinedClickable(onClick = {
                    Toast.makeText(context, "$isLoading\n$me", Toast.LENGTH_SHORT).show()
                }),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = userName ?: "account@mail.example",
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            )
        }
        // Placing clickable before padding makes the 19dp horizontal padding part of the log-out
        // touch area.
        Column(
            modifier = Modifier
                .constrainAs(logoutRef) {
                    end.linkTo(parent.end)
                    top.linkTo(accountRef.top)
                    bottom.linkTo(accountRef.bottom)
                }
                .clickable {
                    clicked()
                }
                .padding(horizontal = 19.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(R.string.btn_logout),
                style = TextStyle(
                    color = Color(android.graphics.Color.parseColor("#0099A6")),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                )
            )
        }
    }

}

/**
 * Vertical padding is 8dp only when enabled is true; null and false both give none. Every call in
 * this file passes true.
 */
@Composable
private fun SettingDivider(enabled: Boolean? = null) {
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = if (enabled == true) 8.dp else 0.dp),
        color = colorResource(id = R.color.C_E8E8E8)
    )
}

/**
 * Shows two switches for answer settings. Null or missing values show as off because each checked
 * lambda compares with true. The OCR switch reads autoSearchEnabledFlow, while the auto-search
 * snackbar in SettingScreen observes the separate autoSearchEnabled LiveData.
 */
@Composable
private fun AnswerSettingSection(
    answerSwitchSection: SupportNavigationDeps, viewModel: SettingViewModel
) {
    SectionHeader(sectionTitle = stringResource(R.string.answer_setting_title))

    val targetQuestion by viewModel.targetQuestionEnabled.observeAsState()

    // checked is passed as a lambda, so the delegated state is read when SettingSwitchItem calls
    // it during its own composition.
    SettingSwitchItem(
        title = stringResource(R.string.setting_target_question),
        clicked = answerSwitchSection.supportHandler(),
        checked = { targetQuestion == true })

    val ocrSearch by viewModel.autoSearchEnabledFlow.collectAsState()
    SettingSwitchItem(
        title = stringResource(R.string.ocr_search_setting_title),
        desc = stringResource(R.string.ocr_search_setting_description),
        clicked = answerSwitchSection.webHandler(),
        checked = { ocrSearch == true })
}


@Composable
private fun AlarmSettingSection(
    alarmSwitchSection: ReviewNavigationDeps, viewModel: SettingViewModel
) {
    SectionHeader(sectionTitle = stringResource(R.string.setting_alarm))

    // An initial value of false makes the state non-null, so it can be returned from checked
    // without a null check.
    val pushEnabled by viewModel.pushEnabledLiveData.observeAsState(false)
    SettingSwitchItem(
        title = stringResource(R.string.setting_alarm_new_message),
        clicked = alarmSwitchSection.questionHandler(),
        checked = { pushEnabled })

    val eventNotiEnabled by viewModel.nightPushEnabledState.observeAsState(false)
    SettingSwitchItem(
        title = stringResource(R.string.setting_alarm_sound),
        desc = stringResource(R.string.setting_alarm_sound_description),
        clicked = alarmSwitchSection.noticeHandler(),
        checked = { eventNotiEnabled })

    // The Int is mapped to a label: 0 is always, 1 is manner mode, 2 is off. Until the LiveData
    // emits, the initial 2 shows "off". For example, an emitted 1 picks the manner-mode string.
    // Any other value throws during composition.
    val vibrationMode = viewModel.marketingEnabledLiveData.observeAsState(initial = 2)
    val textId = when (vibrationMode.value) {
        0 -> R.string.setting_alarm_vibrate_always
        1 -> R.string.setting_alarm_vibrate_manner
        2 -> R.string.setting_alarm_vibrate_off
        else -> throw IllegalStateException("invalid vibration state")
    }
    if (vibrationMode.value != 2) {
        viewModel.setPushEnabled(true)
    }

    // This row has no switch; reviewHandler() supplies a () -> Unit that runs when the row is
    // tapped.
    SettingItemWithDescription(
        title = stringResource(R.string.setting_alarm_vibrate),
        desc = stringResource(textId),
        clicked = alarmSwitchSection.reviewHandler()
    )
}

/**
 * Four push switches, each bound to its own view-model state and its own handler. A state that is
 * still null shows as off because of the `== true` check.
 */
@Composable
private fun PushSettingSection(
    pushSwitchSection: SettingsNavigationDeps, viewModel: SettingViewModel
) {
    SectionHeader(sectionTitle = stringResource(R.string.setting_push_alarm))

    val push by viewModel.chatPushEnabledState.observeAsState()
    SettingSwitchItem(title = stringResource(R.string.push_answer),
        desc = stringResource(R.string.push_answer_sub),
        clicked = pushSwitchSection.settingsHandler(),
        checked = { push == true })

    val nightPush by viewModel.smsEnabledState.observeAsState()
    SettingSwitchItem(title = stringResource(R.string.push_accept),
        desc = stringResource(R.string.push_accept_sub),
        clicked = pushSwitchSection.accountHandler(),
        checked = { nightPush == true })

    val chatPush by viewModel.emailEnabledState.observeAsState()
    SettingSwitchItem(title = stringResource(R.string.push_support),
        desc = stringResource(R.string.push_support_sub),
        clicked = pushSwitchSection.noticeHandler(),
        checked = { chatPush == true })

    val marketingPush by viewModel.eventEnabledState.observeAsState()
    SettingSwitchItem(title = stringResource(R.string.push_notice),
        desc = stringResource(R.string.push_notice_sub),
        clicked = pushSwitchSection.supportHandler(),
        checked = { marketingPush == true })
}

/**
 * Anchors one caption-style text at the top-start of a full-width box. clickable comes before
 * padding, so the tap area includes the 19dp horizontal padding.
 */
@Composable
private fun WithdrawAccountSection(clicked: () -> Unit, text: String) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val versionRef = createRef()
        Text(
            text = text,
            modifier = Modifier
                .constrainAs(versionRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
                .clickable {
                    clicked()
                }
                .padding(horizontal = 19.dp),
            style = QandaTheme.typography.caption
        )
    }
}

/**
 * Uses the same 19dp horizontal inset as the account title, so section headers and the account row
 * line up.
 */
@Composable
fun SectionHeader(sectionTitle: String) {
    Text(
        modifier = Modifier.padding(horizontal = 19.dp, vertical = 12.dp),
        text = sectionTitle,
        style = QandaTheme.typography.body1
    )
}

/**
 * A full-width text row whose tap area includes the 16dp padding, because clickable is applied
 * before padding.
 */
@Composable
fun SettingItem(title: String, clicked: () -> Unit) {
    Text(
        text = title,
        modifier = Modifier
            .clickable {
                clicked()
            }
            .padding(16.dp)
            .fillMaxWidth(),
        style = settingTextStyle
    )
}

/**
 * A tappable row with an optional second line. The description text and its 16dp bottom padding
 * appear only when desc is neither null nor empty, so rows without a description stay compact.
 */
@Composable
fun SettingItemWithDescription(
    title: String, desc: String? = null, clicked: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .clickable {
                clicked()
            }
            .padding(bottom = if (desc.isNullOrEmpty()) 0.dp else 16.dp)
            .fillMaxWidth()
    ) {
        val (titleRef, endRef, descRef) = createRefs()
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            style = settingTextStyle
        )
        if (!desc.isNullOrEmpty()) {
            Text(
                text = desc,
                modifier = Modifier
                    .constrainAs(descRef) {
                        top.linkTo(titleRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(start = 16.dp)
                    .fillMaxWidth(),
                style = QandaTheme.typography.caption
            )
        }
    }
}

/**
 * Combines a title, an optional description and a Switch in one row. The local checkedState drives
 * the Switch, and it is recreated from checked() whenever that value changes. Tapping the row
 * reports the opposite of what is shown but leaves checkedState unchanged, so the display updates
 * only when the observed value changes. Tapping the Switch updates checkedState itself and then
 * reports the new value.
 */
@Composable
fun SettingSwitchItem(
    title: String,
    desc: String? = null,
    clicked: (Boolean) -> Unit,
    checked: () -> Boolean
) {
    // Local switch state, reset whenever the provided checked value changes.
    val checkedState = remember(checked()) { mutableStateOf(checked()) }

    ConstraintLayout(
        modifier = Modifier
            .clickable {
                // With the switch showing false, a row tap calls clicked(true).
                clicked(!checkedState.value)
            }
            .padding(bottom = if (desc.isNullOrEmpty()) 0.dp else 16.dp)
            .fillMaxWidth()
    ) {
        val (titleRef, switchRef, descRef) = createRefs()
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    // Linking the title's end to the switch's start keeps long titles from running
                    // under the switch.
                    end.linkTo(switchRef.start)
                },
            style = settingTextStyle
        )
        // The local value is set before clicked runs, so the thumb moves at once rather than
        // waiting for the view model to emit.
        Switch(checked = checkedState.value, onCheckedChange = {
            checkedState.value = it
            clicked(it)
        }, modifier = Modifier
            .padding(16.dp)
            .constrainAs(switchRef) {
                end.linkTo(parent.end)
                top.linkTo(titleRef.top)
                bottom.linkTo(titleRef.bottom)
            }, colors = SwitchDefaults.colors(
            checkedThumbColor = colorResource(id = R.color.C_F68538)
        ))
        // The description is bounded by the parent's start and the switch's start, just below the
        // title.
        if (!desc.isNullOrEmpty()) {
            Text(
                text = desc,
                modifier = Modifier
                    .constrainAs(descRef) {
                        end.linkTo(switchRef.start)
                        top.linkTo(titleRef.bottom)
                        start.linkTo(parent.start)
                    }
                    .padding(start = 16.dp),
                style = QandaTheme.typography.caption
            )
        }
    }
}

/**
 * The shared title style for setting rows. No font weight is set, so the default weight applies.
 */
private val settingTextStyle = TextStyle(
    color = Color.Black, fontSize = 15.sp, textAlign = TextAlign.Start
)
