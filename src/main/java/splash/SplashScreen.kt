/*
 * Builds the Compose UI for the splash and login entry: a themed host for the animation, two
 * bottom-sheet choosers for country config and locale, a row of fixed-height login buttons, and
 * rules text with tappable terms links. Both choosers share one pattern. The sheet state allows
 * only Hidden or Expanded. A remembered scope drives show and hide. A back handler hides the sheet
 * while it is visible. A selection hides the sheet before handing the choice to the
 * LoginLocaleState view model. The rules text passes its annotated string to
 * AnnotatedLinkClickLambda, which opens the tagged URL.
 */
package splash

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.login.support.DangerButtonColor
import app.login.support.GhostButtonColor
import app.login.support.LanguageSelectionBottomSheet
import app.login.support.LocaleSelectionBottomSheet
import app.login.support.LoginLocaleState
import app.login.support.NeutralButtonColor
import app.login.support.SecondaryButtonColor
import app.login.support.TertiaryButtonColor
import app.ui.chip.QandaTheme
import app.compose.viewmodel.getViewModel
import com.google.accompanist.insets.ProvideWindowInsets
import com.tortario.qandateacher.R
import kotlinx.coroutines.launch
import terms.TermsUrl

/**
 * This is the height shared by all eight buttons in this file, so changing it resizes them all
 * together.
 */
val LogoSize = 44.dp

/**
 * Wraps the animation screen in the app theme and the window-inset provider, so QandaTheme values
 * and insets are available to it. The start callback is passed straight through as the screen's
 * dismiss callback.
 */
@Composable
fun SplashAnimationHost(
    onSplashAnimationStart: () -> Unit
) {
    QandaTheme {
        ProvideWindowInsets {
            LottieScreenContent(
                onDismiss = onSplashAnimationStart
            )
        }
    }
}

/**
 * Country-config chooser whose visibility follows the view model. It starts hidden and opens
 * itself when errorState delivers a non-empty list.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ConfigSelectionPopup() {
    val viewModel: LoginLocaleState = getViewModel<LoginLocaleState>()

    // confirmValueChange rejects HalfExpanded and skipHalfExpanded is set, so the sheet only moves
    // between Hidden and Expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { settledValue ->
            settledValue != ModalBottomSheetValue.HalfExpanded
        },
        skipHalfExpanded = true
    )

    val coroutineScope = rememberCoroutineScope()
    // Starting from SupportedLocales.Empty gives the first composition a value before errorState
    // emits. The effect below re-keys and runs again whenever the collected value changes.
    val configState = viewModel.errorState.collectAsState(initial = LoginLocaleState.SupportedLocales.Empty)

    // Opens the sheet as soon as there is something to choose from
    LaunchedEffect(configState.value) {
        ConfigSelectionPopupEffect(
            sheetState = sheetState,
            configState = configState
        )
    }

    // Back presses are consumed only while the sheet is visible; otherwise the handler is disabled
    // and back goes elsewhere. hide() suspends, so it is launched in the remembered scope.
    BackHandler(enabled = sheetState.isVisible) {
        coroutineScope.launch {
            sheetState.hide()
        }
    }

    // The list shown is the latest collected value, so the sheet's options change each time
    // errorState emits.
    LanguageSelectionBottomSheet(
        bottomSheetState = sheetState,
        currentConfig = viewModel.currentLocale,
        configs = configState.value.locales,
        onSelectedConfig = { config ->
            coroutineScope.launch {
                // setCountryCode is in the same coroutine, so it runs only after hide() has
                // returned.
                sheetState.hide()
                viewModel.setCountryCode(config)
            }
        }
    )
}

/**
 * Full-width, flat, square-cornered button on the theme's primary colours with symmetric
 * ContentPadding. Its content is the shared email-button composable.
 */
@Composable
fun PrimaryButton(onClick: () -> Unit) {
    Button(
        modifier = Modifier.fillMaxWidth().height(LogoSize),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = QandaTheme.colors.primary,
            contentColor = QandaTheme.colors.onPrimary
        ),
        elevation = null,
        contentPadding = ContentPadding,
        onClick = onClick,
        content = LoginComposables.emailButton
    )
}

@Composable
fun SecondaryButton(onClick: () -> Unit) {
    // Same frame as PrimaryButton, but with a fixed secondary background, white content and the
    // uneven ButtonPadding.
    Button(
        modifier = Modifier.fillMaxWidth().height(LogoSize),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = SecondaryButtonColor,
            contentColor = Color.White
        ),
        elevation = null,
        contentPadding = ButtonPadding,
        onClick = onClick,
        content = LoginComposables.facebookButton
    )
}

@Composable
fun TextButton(onClick: () -> Unit) {
    // Transparent outlined style with a 1 dp outline border. It is the only button here with a
    // visible border.
    Button(
        modifier = Modifier.fillMaxWidth().height(LogoSize),
        shape = RectangleShape,
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = QandaTheme.colors.textPrimary
        ),
        elevation = null,
        contentPadding = ButtonPadding,
        onClick = onClick,
        border = BorderStroke(
            width = 1.dp,
            color = QandaTheme.colors.outline
        ),
        content = LoginComposables.googleButton
    )
}

@Composable
fun GhostButton(onClick: () -> Unit) {
    // Ghost background with the theme's primary text colour, and no border.
    Button(
        modifier = Modifier.fillMaxWidth().height(LogoSize),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = GhostButtonColor,
            contentColor = QandaTheme.colors.textPrimary
        ),
        elevation = null,
        contentPadding = ButtonPadding,
        border = null,
        onClick = onClick,
        content = LoginComposables.kakaoButton
    )
}

@Composable
fun DangerButton(onClick: () -> Unit) {
    // Danger background with white content, and no border.
    Button(
        modifier = Modifier.fillMaxWidth().height(LogoSize),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = DangerButtonColor,
            contentColor = Color.White
        ),
        elevation = null,
        contentPadding = ButtonPadding,
        border = null,
        onClick = onClick,
        content = LoginComposables.zaloButton
    )
}

/**
 * Locale chooser wrapped around the login content: the sheet's modalContent is the screen itself.
 * The same sheetState and scope go to LoginSheetContent, so the content and the sheet work on one
 * state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SplashScreen(
    visible: Boolean,
    onSelect: (Dp) -> Unit
) {
    val viewModel: LoginLocaleState = getViewModel<LoginLocaleState>()
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { settledValue ->
            settledValue != ModalBottomSheetValue.HalfExpanded
        },
        skipHalfExpanded = true
    )

    val coroutineScope = rememberCoroutineScope()

    BackHandler(enabled = sheetState.isVisible) {
        coroutineScope.launch {
            sheetState.hide()
        }
    }

    // collectAsState() with no initial value needs a StateFlow. Its current value is read on each
    // recomposition and passed in as the selected language.
    val selectedLanguage = viewModel.accessToken.collectAsState().value

    LocaleSelectionBottomSheet(
        bottomSheetState = sheetState,
        currentLanguage = selectedLanguage,
        books = viewModel.supportedLocales,
        onChangeSupportedLocale = { locale ->
            coroutineScope.launch {
                // Hiding first and then calling setLocale in the same coroutine means the locale
                // changes only after the hide animation has finished.
                sheetState.hide()
                viewModel.setLocale(locale = locale)
            }
        },
        modalContent = {
            // The locale button opens this sheet (LaunchLocaleStoreAction); the banner tap that
            // emits splashEvent sits in LottieScreenContent.
            LoginSheetContent(
                visible = visible,
                onHeightChange = onSelect,
                scope = coroutineScope,
                sheetState = sheetState,
                content = viewModel
            )
        }
    )
}

@Composable
fun TertiaryButton(onClick: () -> Unit) {
    Button(
        modifier = Modifier.fillMaxWidth().height(LogoSize),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = TertiaryButtonColor,
            contentColor = Color.White
        ),
        elevation = null,
        contentPadding = ButtonPadding,
        onClick = onClick,
        content = LoginComposables.naverButton
    )
}

@Composable
fun AccentButton(onClick: () -> Unit) {
    Button(
        modifier = Modifier.fillMaxWidth().height(LogoSize),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = QandaTheme.colors.primary,
            contentColor = QandaTheme.colors.onPrimary
        ),
        elevation = null,
        contentPadding = ContentPadding,
        onClick = onClick,
        content = LoginComposables.smsButton
    )
}

/**
 * With a TermsUrl the rules sentence gets two tappable links. Without one, the same string
 * resource is shown as plain secondary-coloured text.
 */
@Composable
fun SnsRulesText(termsUrl: TermsUrl?) {
    if (termsUrl != null) {
        val text = stringResource(
            id = R.string.login_sns_rules
        )
        val terms = stringResource(R.string.service_term)
        val privacy = stringResource(R.string.service_pp)
        val defaultTextColor = QandaTheme.colors.textSecondary
        val linkTextColor = QandaTheme.colors.onPrimary

        // Underlines the terms and privacy policy parts and tags them with their URLs
        val s = buildAnnotatedString {
            append(text)
            // This is the full text length. The default colour span covers offsets 0 until this
            // end, and the link spans below are laid over it.
            val login_sns_rules = text.length
            addStyle(SpanStyle(color = defaultTextColor), 0, login_sns_rules)

            // The link range is found by searching the localized sentence for the localized label,
            // and the first match is used. For example, in "Agree to Terms and Privacy" the label
            // "Terms" gives start 9 and an exclusive end of 14.
            val termsStart = text.indexOf(terms)
            val termsEnd = termsStart + terms.length
            addStyle(
                SpanStyle(
                    color = linkTextColor,
                    textDecoration = TextDecoration.Underline
                ),
                termsStart,
                termsEnd
            )
            // The click handler ignores this tag and opens any annotation at the offset. Only the
            // annotation value, the URL, is used.
            addStringAnnotation(
                tag = "terms",
                annotation = termsUrl.useTermsUrl,
                start = termsStart,
                end = termsEnd
            )

            // The privacy label is searched independently, so the two links may appear in either
            // order in the sentence.
            val privacyStart = text.indexOf(privacy)
            val privacyEnd = privacyStart + privacy.length
            addStyle(
                SpanStyle(
                    color = linkTextColor,
                    textDecoration = TextDecoration.Underline
                ),
                privacyStart,
                privacyEnd
            )
            addStringAnnotation(
                tag = "privacy_policy",
                annotation = termsUrl.infoTermsUrl,
                start = privacyStart,
                end = privacyEnd
            )
        }

        val context: Context = LocalContext.current
        val uriHandler: UriHandler = LocalUriHandler.current

        // A fresh click handler is built on each recomposition, capturing the current string, URI
        // handler and context.
        ClickableText(
            text = s,
            modifier = Modifier.fillMaxWidth(),
            style = QandaTheme.typography.caption,
            onClick = AnnotatedLinkClickLambda(s, uriHandler, context)
        )

    } else {
        val text = stringResource(
            id = R.string.login_sns_rules
        )

        // With no URLs, the same sentence is shown with no link styling and no click handling.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = QandaTheme.colors.textSecondary,
            style = QandaTheme.typography.caption
        )
    }
}

@Composable
fun NeutralButton(onClick: () -> Unit) {
    // Neutral background with white content and ButtonPadding, like the other brand-coloured
    // buttons.
    Button(
        modifier = Modifier.fillMaxWidth().height(LogoSize),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = NeutralButtonColor,
            contentColor = Color.White
        ),
        elevation = null,
        contentPadding = ButtonPadding,
        onClick = onClick,
        content = LoginComposables.lineButton
    )
}

/**
 * ButtonPadding leaves 32 dp at the end against 12 dp at the start. The symmetric ContentPadding
 * is used only by PrimaryButton and AccentButton.
 */
val ButtonPadding: PaddingValues =
    PaddingValues(start = 12.dp, end = 32.dp)

val ContentPadding: PaddingValues =
    PaddingValues(start = 12.dp, end = 12.dp)
