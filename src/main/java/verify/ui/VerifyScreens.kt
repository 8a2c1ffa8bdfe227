/*
 * Compose UI that collects a verification record and the notification state from the view model
 * and renders them inside QandaTheme as a Scaffold. The Scaffold has a top bar with settings and
 * notification actions, a header row with a tooltip button, and, once a record is present, a
 * vertically scrolling content surface. Cards and text helpers share a 20 dp start inset and use
 * the colors declared at the bottom. Card image URLs are built from the record's optional card
 * images before they reach the content composable.
 */
package verify.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortario.qandateacher.R
import app.model3.SimpleVerify
import app.notification.NotificationUnreadCheck
import app.ui.chip.LocalAppTypography
import app.ui.chip.QandaTheme
import app.appbar.QandaAppBar as QandaTopAppBar
import app.queue.toImageUrl
import app.ui.font.appFontFamily
import com.tortario.qandateacher.verify.presentation.viewmodel.VerifyConfirmViewModel

@Composable
fun VerifyConfirmScreen(
    verifyConfirmViewModel: VerifyConfirmViewModel,
    onSettingButtonClick: () -> Unit,
    onInfoButtonClick: () -> Unit,
    onNotiButtonClick: () -> Unit,
) {
    // The initial value is null, so nothing below the header is drawn until the flow emits its
    // first record.
    val verification by verifyConfirmViewModel.verifyState.collectAsState(initial = null)
    // Calling collectAsState without an initial value requires a StateFlow, so a notification
    // value is always available to the top bar.
    val notificationCheck by verifyConfirmViewModel.notificationState.collectAsState()

    QandaTheme {
        Scaffold(
            topBar = {
                VerifyConfirmTopBar(
                    notificationUnreadCheck = notificationCheck,
                    onSettingButtonClick = onSettingButtonClick,
                    onNotiButtonClick = onNotiButtonClick
                )
            }
        ) { padding ->
            Column(Modifier.padding(padding)) {
                StepConfirmSection(onInfoButtonClick)
                // When verification is null, only the header section is shown.
                verification?.let { ContentSurface(it) }
            }
        }
    }
}

@Composable
fun ContentSurface(verification: SimpleVerify) {
    Surface(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        color = ContentBackground
    ) {
        // ComposeContentLambda returns a composable lambda that is invoked right away, so its
        // content sits inside the scrolling surface.
        ComposeContentLambda(verification)()
    }
}

/**
 * The bottom padding comes from paddingDp converted to dp; with the default of 0 the text has no
 * space below it, while start 20 dp and top 5 dp are fixed.
 */
@Composable
fun PaddedText(
    text: String,
    paddingDp: Float = 0f
) {
    val textStyle = LocalAppTypography.current

    Text(
        text = text,
        modifier = Modifier.padding(start = 20.dp, top = 5.dp, bottom = paddingDp.dp),
        color = Color.Black,
        style = textStyle.body1
    )
}

@Composable
fun CaptionText(text: String) {
    val typography = LocalAppTypography.current

    Text(
        text = text,
        modifier = Modifier.padding(start = 20.dp, top = 12.dp),
        color = CaptionColor,
        style = typography.body2
    )
}

/**
 * This emits a Text and a Row without its own container, so the caller's layout decides how they
 * stack; in VerifyConfirmScreen they stack vertically in the Column.
 */
@Composable
fun StepConfirmSection(onConfirmButtonClick: () -> Unit) {
    Text(
        text = stringResource(id = R.string.verify_confirm),
        modifier = Modifier.padding(start = 20.dp),
        style = LocalAppTypography.current.heading2
    )
    Row(
        modifier = Modifier.fillMaxWidth().padding(end = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.step_confirm_title),
            modifier = Modifier.padding(start = 20.dp),
            color = Color.Black,
            fontSize = 28.sp,
            fontFamily = appFontFamily()
        )
        // The tooltip icon calls the supplied callback, which VerifyConfirmScreen passes in as
        // onInfoButtonClick.
        IconButton(onClick = { onConfirmButtonClick() }) {
            Icon(
                painter = painterResource(id = R.drawable.ds_icon_24_tooltip),
                contentDescription = null
            )
        }
    }
}

@Composable
fun ProfileInfoCard(verification: SimpleVerify) {
    Card(
        modifier = Modifier.padding(bottom = 30.dp),
        backgroundColor = Color.White
    ) {
        ProfileConfirmContent(verification)
    }
}

@Composable
fun VerifyConfirmTopBar(
    notificationUnreadCheck: NotificationUnreadCheck,
    onSettingButtonClick: () -> Unit,
    onNotiButtonClick: () -> Unit,
) {
    QandaTopAppBar(
        title = { Text(text = stringResource(id = R.string.verify_confirm)) },
        actions = QandaAppBarContent(
            onSettingButtonClick,
            notificationUnreadCheck,
            onNotiButtonClick
        )
    )
}

@Composable
fun ContactInfoCard(
    verification: SimpleVerify,
) {
    // Each URL is null when verifyCardImage or that card's image is null; otherwise it is
    // converted with toImageUrl.
    val studentCardImage: String? = verification.verifyCardImage?.studentCardImage?.let { it.toImageUrl() }
    val idCardImage: String? = verification.verifyCardImage?.idCardImage?.let { it.toImageUrl() }
    val certImage: String? = verification.verifyCardImage?.certImage?.let { it.toImageUrl() }

    Card(
        modifier = Modifier.padding(top = 30.dp),
        backgroundColor = Color.White
    ) {
        ConfirmStepContent(verification, studentCardImage, idCardImage, certImage)
    }

}

/**
 * These are ARGB literals with full alpha: CaptionColor styles CaptionText, and ContentBackground
 * fills ContentSurface.
 */
val DividerColor = Color(0xFFEAEAEA)
val CaptionColor = Color(0xFF747474)
val ContentBackground = Color(0xFFF4F4F4)
