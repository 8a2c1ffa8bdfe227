package splash

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.compose.viewmodel.getViewModel
import app.login.support.LoginLocaleState
import app.result.Result
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.insets.navigationBarsPadding
import com.tortario.qandateacher.R

/**
 * Lottie intro for the login screen. onDismiss fires when the loaded animation sits at progress 0.
 * The login buttons appear only after login has succeeded.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LottieScreenContent(onDismiss: () -> Unit) {
    // Throws ClassCastException if the returned view model is not a LoginLocaleState.
    val viewModel = getViewModel<LoginLocaleState>()

    // Lottie 컴포지션 로딩
    // The release build's animation cannot be named here; R.raw.splash_intro is a small stand-in.
    val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.splash_intro))
    // Stays null until loading completes. Everything later that takes it must accept null.
    val composition = compositionResult.value

    // 애니메이션 재생 (1회)
    // Speed 1.0, divided by the system animator duration scale, so the intro keeps real time.
    val progress = animateLottieCompositionAsState(
        composition = composition,
        iterations = 1,
        cancellationBehavior = LottieCancellationBehavior.Immediately,
    )

    // Nothing below is built until this flag is true.
    if (compositionResult.isComplete) {
        // This is checked on every pass. onDismiss can run more than once while progress stays at
        // exactly 0.
        if (progress.value == 0.0f) {
            onDismiss()
        }
        val density = LocalDensity.current

        // 바깥 Box 레이아웃
        Box(modifier = Modifier.navigationBarsPadding()) {
            // 애니메이션이 끝나면 로그인 상태로 표시
            if (progress.value == 1.0f) {
                viewModel.isLoggedIn.value = true
            }
            val loggedInState = viewModel.isLoggedIn.collectAsState()
            // A failed auto-login counts as failed. The Lottie then stays centred and the buttons
            // stay hidden.
            val notFailed = viewModel.loginStatus.collectAsState().value !is Result.Error

            // All three measured widths start at 0 dp. Until they are measured, the offset
            // computed below is 0.
            var lottieOffset = 0.dp
            val contentWidth = remember { mutableStateOf(0.dp) }
            val columnWidth = remember { mutableStateOf(0.dp) }
            val bannerWidth = remember { mutableStateOf(0.dp) }
            val buttonsVisible = remember { mutableStateOf(false) }

            // 로그인 후 Lottie를 왼쪽으로 이동
            if (loggedInState.value && notFailed) {
                // Shifts the Lottie left by half the space the column does not use. Example:
                // column 200 and content 120 give -((200 - 120) / 2) = -40.
                lottieOffset = -((columnWidth.value - contentWidth.value) / 2.0f)
            }
            // A new listener is built only when the buttonsVisible holder changes. It then always
            // updates the current holder.
            val finishedListener = remember(buttonsVisible) { ShowFlagSetter(buttonsVisible) }
            val animatedOffset = animateDpAsState(lottieOffset, tween(400), finishedListener = finishedListener)

            val gap = 15.dp
            // Places the Lottie half a banner width plus a 15 gap left of the offset. Example:
            // offset -40 and banner 100 give -40 - 50 - 15 = -105.
            LottieAnimation(
                composition = composition,
                progress = { progress.value },
                modifier = Modifier.fillMaxSize().offset(x = animatedOffset.value - bannerWidth.value / 2f - gap),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
            )

            // The same condition as the offset above. The banner and buttons appear exactly when
            // the Lottie starts moving left.
            if (loggedInState.value && notFailed) {
                // The coroutine scope is created once and kept, so click handlers launched from it
                // survive recomposition.
                val bannerScope = rememberCoroutineScope()

                // 배너 이미지
                val banner = viewModel.authConfig()
                // A null config or enabled == false hides the banner. The image URL comes from a
                // second authConfig() call, so it is read null-safely.
                if (banner != null && banner.enabled) {
                    val bannerConfig = viewModel.authConfig()
                    // Rebuilt when density changes, so measured sizes are converted with the
                    // current density.
                    val bannerSizeListener = remember(density, bannerWidth) { DensityOffsetState(density, bannerWidth) }
                    Image(
                        painter = rememberAsyncImagePainter(bannerConfig?.imageUri),
                        contentDescription = null,
                        // Mirrors the Lottie shift. Example: banner 100 and offset -40 give 50 - 40
                        // + 15 = 25. The two centres end up banner width plus 30 apart (25 -
                        // (-105) = 130).
                        modifier = Modifier
                            .align(Alignment.Center)
                            .offset(x = bannerWidth.value / 2f + animatedOffset.value + gap)
                            .onSizeChanged(bannerSizeListener)
                            .clickable(onClick = ConfigSelectionPopupLaunchAction(bannerScope, viewModel)),
                    )
                }

                // 로그인 버튼 목록 (오른쪽 정렬 Column)
                // Density or holder changes rebuild the listener that writes columnWidth, which the
                // Lottie offset reads.
                val columnSizeListener = remember(density, columnWidth) { DensityOffsetState(density, columnWidth) }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomEnd)
                        .onSizeChanged(columnSizeListener)
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        .alpha(if (buttonsVisible.value) 1.0f else 0.0f)
                ) {
                    // 현재 언어
                    val locale = viewModel.accessToken.collectAsState().value
                    val buttonScope = rememberCoroutineScope()
                    val spacing = 8.dp

                    // 1. [Google] 버튼
                    // The Google button has no locale condition and is always shown.
                    TextButton(GoogleLoginAction(buttonScope, viewModel))
                    Spacer(Modifier.height(spacing))

                    // 2. [Kakao] 버튼
                    // Each provider below appears only when its locale check returns true. Each is
                    // followed by its own 8 spacer, so a hidden button leaves no gap.
                    if (isKakaoLocale(locale)) {
                        GhostButton(KakaoLoginAction(buttonScope, viewModel))
                        Spacer(Modifier.height(spacing))
                    }

                    // 3. [Facebook] 버튼
                    if (isFacebookLocale(locale)) {
                        SecondaryButton(FacebookLoginAction(buttonScope, viewModel))
                        Spacer(Modifier.height(spacing))
                    }

                    // 4. [Naver] 버튼
                    if (isNaverLocale(locale)) {
                        TertiaryButton(NaverLoginAction(buttonScope, viewModel))
                        Spacer(Modifier.height(spacing))
                    }

                    // 5. [Line] 버튼
                    if (isLineLocale(locale)) {
                        NeutralButton(LineLoginAction(buttonScope, viewModel))
                        Spacer(Modifier.height(spacing))
                    }

                    // Startup
                    if (isZaloLocale(locale)) {
                        DangerButton(LaunchStartupAction(buttonScope, viewModel))
                        Spacer(Modifier.height(spacing))
                    }

                    // SMS
                    if (isSmsLocale(locale)) {
                        AccentButton(LaunchSmsLoginAction(buttonScope, viewModel))
                        Spacer(Modifier.height(spacing))
                    }

                    // Email
                    if (isEmailLocale(locale)) {
                        PrimaryButton(LaunchEmailLoginAction(buttonScope, viewModel))
                        Spacer(Modifier.height(spacing))
                    }

                    // The counter starts at 0. It is kept across recompositions and shared with
                    // CounterResetAction.
                    val count = remember { mutableStateOf(0) }
                    Surface(
                        onClick = CounterResetAction(viewModel, count),
                        modifier = Modifier.size(48.dp, 16.dp).align(Alignment.CenterHorizontally),
                        color = Color.Transparent,
                        content = LoginComposables.placeholder,
                    )

                    // 푸터 (한국어 제외)
                    // A null locale compares as not equal to "ko", so the footer is also shown
                    // when no locale is set.
                    if (!localeLanguage(locale).equals("ko", ignoreCase = true)) {
                        SnsRulesText(viewModel.termsUrl.collectAsState().value)
                    }
                }

                // Passed so the measured content can react to the buttons becoming visible.
                // HeightStateUpdater fills contentWidth, which feeds the Lottie offset.
                val contentSizeListener = remember(contentWidth) { HeightStateUpdater(contentWidth) }
                SplashScreen(buttonsVisible.value, contentSizeListener)
                ConfigSelectionPopup()
            }
        }
    }
}
