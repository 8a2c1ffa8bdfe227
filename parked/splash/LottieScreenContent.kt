package splash

import android.content.Context
import android.provider.Settings

import androidx.appcompat.widget.o1_2
import androidx.compose.ui.platform.b3_2
import androidx.compose.ui.platform.j1_2
import androidx.compose.ui.platform.y1_2

import app.login.support.LoginLocaleState

import e0.t4_2

import app.result.NetworkResult

import i0.m1_2
import i0.o2_2

import terms.TermsUrl

import t.w1_2

import w.s1_2

import app.compose.viewmodel.getViewModel

/**
 * Lottie intro for the login screen. onDismiss fires when the loaded animation sits at progress 0.
 * The login buttons appear only after login has succeeded.
 */
class LottieScreenContent(@JvmField val onDismiss: () -> Unit) : (i0.i_2, Int) -> Unit {
    companion object {
        /**
         * A null value passes through as null. A value of any other type throws
         * ClassCastException.
         */
        @JvmStatic
        fun unwrapString(scope: m1_2<*>): String? = scope.value as String?

        @JvmStatic
        fun unwrapModel(scope: m1_2<*>): TermsUrl? = scope.value as TermsUrl?

        @JvmStatic
        fun getHeightDp(scope: m1_2<i2.f_2>): Float = scope.value.a

        /**
         * getWidthDp and getHeightDp both read the same field `a`. Only the state passed in tells
         * them apart.
         */
        @JvmStatic
        fun getWidthDp(scope: m1_2<i2.f_2>): Float = scope.value.a
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: i0.i_2, changed: Int) {
        // 변경이 없으면 그리기를 건너뜀
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.w()
        } else {
            // Throws ClassCastException if the returned view model is not a LoginLocaleState.
            val viewModel = getViewModel(composer) as LoginLocaleState

            // Lottie 컴포지션 로딩
            val compositionSpec = x5.l_2.e()
            composer.e(1388713460)
            val dynamicProperties = x5.s_2(null)
            val localContext = androidx.compose.ui.platform.p0_2.b_4
            val context = composer.m(localContext) as Context
            composer.e(-3686930)
            val specChanged = composer.H(compositionSpec)
            var resultHolder = composer.f()
            // A changed spec gets a fresh result holder, so an earlier load cannot show up as the
            // new one's result.
            if (specChanged || resultHolder === i0.i_2.a_2.a) {
                resultHolder = d9.b_2.L(x5.k_2())
                composer.B(resultHolder)
            }
            composer.F()
            val compositionResultState = resultHolder as m1_2<x5.k_2>
            composer.e(-3686552)
            // The same cache key string is used here and in the x5.t_2 call below. Changing one
            // without the others splits the cache.
            val cacheKeyChanged = composer.H(compositionSpec) or composer.H("__LottieInternalDefaultCacheKey__")
            val cached = composer.f()
            if (cacheKeyChanged || cached === i0.i_2.a_2.a) {
                composer.B(ak.f_2.z(context, compositionSpec, "__LottieInternalDefaultCacheKey__", true))
            }
            composer.F()
            i0.w0_2.d(
                compositionSpec, "__LottieInternalDefaultCacheKey__",
                x5.t_2(
                    dynamicProperties,
                    context,
                    compositionSpec,
                    null,
                    "fonts/",
                    ".ttf",
                    "__LottieInternalDefaultCacheKey__",
                    compositionResultState,
                    null
                ), composer
            )
            val compositionResult = compositionResultState.value
            composer.F()
            // Stays null until loading completes. Everything later that takes it must accept null.
            val composition = compositionResult.value as com.airbnb.lottie.h_2?

            // 애니메이션 재생 (1회)
            composer.e(-180607952)
            val cancellationBehavior = x5.i_2.Immediately
            val number = 1.0f
            // The speed is fixed at 1.0, so this check only matters if `number` is changed later.
            if (number.isInfinite() || number.isNaN()) {
                throw IllegalArgumentException("Speed must be a finite number. It is $number.")
            }
            composer.e(-610207901)
            composer.e(-3687241)
            // Created only on the first pass. Later passes reuse the same animatable, so progress
            // survives recomposition.
            var animatableHolder = composer.f()
            val empty = i0.i_2.a_2.a
            if (animatableHolder === empty) {
                animatableHolder = x5.f_2()
                composer.B(animatableHolder)
            }
            composer.F()
            val animatable = animatableHolder as x5.b_2
            composer.F()
            composer.e(-3687241)
            var playingHolder = composer.f()
            if (playingHolder === empty) {
                playingHolder = d9.b_2.L(true)
                composer.B(playingHolder)
            }
            composer.F()
            val playingState = playingHolder as m1_2<Boolean>
            composer.e(-180607189)
            val animationContext = composer.m(localContext) as Context
            g6.i_2.a
            // Keeps real-time speed when the system animator duration scale is changed. A setting
            // of 0.5 gives 2.0. If the setting is absent, the default 1.0 gives 1.0.
            val speedScale = 1.0f / Settings.Global.getFloat(animationContext.contentResolver, "animator_duration_scale", 1.0f)
            composer.F()
            // The key array repeats composition, speedScale and the iteration count 1 that are
            // also passed to x5.a_2. They must stay in step with it.
            i0.w0_2.f(
                arrayOf<Any?>(composition, true, null, speedScale, 1),
                x5.a_2(true, true, animatable, composition, 1, speedScale, null, cancellationBehavior, playingState, null),
                composer
            )
            composer.F()

            // Nothing below is built until this flag is true.
            if (compositionResult.e.value as Boolean) {
                // This is checked on every pass. onDismiss can run more than once while progress
                // stays at exactly 0.
                if ((animatable.value as Number).toFloat() == 0.0f) {
                    onDismiss()
                }
                val localDensity = j1_2.e_3
                val density = composer.m(localDensity) as i2.d_2
                val modifierCompanion = u0.f_2.a_2.a
                val containerModifier = u0.e.a(modifierCompanion, y1_2.a.b, LottieModifierFactory())

                // 바깥 Box 레이아웃
                composer.e(733328855)
                val boxPolicy = w.j_2.c(u0.a_2.a_3.a, false, composer)
                composer.e(-1323940314)
                val boxDensity = composer.m(localDensity) as i2.d_2
                val localLayoutDirection = j1_2.k_3
                val boxLayoutDirection = composer.m(localLayoutDirection) as i2.m_2
                val localViewConfiguration = j1_2.p_3
                val boxViewConfiguration = composer.m(localViewConfiguration) as b3_2
                val nodeFactory = o1.g_2.a_2.b_4
                val boxContent = m1.r_2.b(containerModifier)
                if (composer.v() !is i0.d_2) {
                    ak.c_2.D()
                }
                composer.s()
                if (composer.n()) {
                    composer.x(nodeFactory)
                } else {
                    composer.z()
                }
                composer.u()
                val setMeasurePolicy = o1.g_2.a_2.e_3
                cs.j0_2.l(composer, boxPolicy, setMeasurePolicy)
                val setDensity = o1.g_2.a_2.d_4
                cs.j0_2.l(composer, boxDensity, setDensity)
                val setLayoutDirection = o1.g_2.a_2.f
                cs.j0_2.l(composer, boxLayoutDirection, setLayoutDirection)
                val setViewConfiguration = o1.g_2.a_2.g
                boxContent.J(
                    androidx.fragment.app.l_2.f(composer, boxViewConfiguration, setViewConfiguration, composer),
                    composer,
                    0
                )
                composer.e(2058660585)

                // 애니메이션이 끝나면 로그인 상태로 표시
                if ((animatable.value as Number).toFloat() == 1.0f) {
                    viewModel.isLoggedIn().value = true
                }
                val loggedInState = d9.b_2.n(viewModel.isLoggedIn(), composer)
                val loginStatus = d9.b_2.n(viewModel.loginStatus(), composer).value
                val result = loginStatus as? NetworkResult
                // A null status, or one that is not a NetworkResult, counts as failed. The Lottie
                // then stays centred and the buttons stay hidden.
                val notFailed = if (result != null) {
                    an.ResultChecks.isFailure(result) == false
                } else {
                    false
                }

                // All three measured widths start at 0 dp. Until they are measured, the offset
                // computed below is 0.
                var lottieOffset = 0f
                val initialContentWidth = i2.f_2(lottieOffset)
                composer.e(1045501900)
                composer.e(-492369756)
                var contentWidthHolder = composer.f()
                if (contentWidthHolder === empty) {
                    contentWidthHolder = d9.b_2.L(initialContentWidth)
                    composer.B(contentWidthHolder)
                }
                composer.F()
                val contentWidth = contentWidthHolder as m1_2<i2.f_2>
                composer.F()
                val initialColumnWidth = i2.f_2(lottieOffset)
                composer.e(1045501900)
                composer.e(-492369756)
                var columnWidthHolder = composer.f()
                if (columnWidthHolder === empty) {
                    columnWidthHolder = d9.b_2.L(initialColumnWidth)
                    composer.B(columnWidthHolder)
                }
                composer.F()
                val columnWidth = columnWidthHolder as m1_2<i2.f_2>
                composer.F()
                val initialBannerWidth = i2.f_2(lottieOffset)
                composer.e(1045501900)
                composer.e(-492369756)
                var bannerWidthHolder = composer.f()
                if (bannerWidthHolder === empty) {
                    bannerWidthHolder = d9.b_2.L(initialBannerWidth)
                    composer.B(bannerWidthHolder)
                }
                composer.F()
                val bannerWidth = bannerWidthHolder as m1_2<i2.f_2>
                composer.F()
                val initialVisible = false
                composer.e(1045501900)
                composer.e(-492369756)
                var visibleHolder = composer.f()
                if (visibleHolder === empty) {
                    visibleHolder = d9.b_2.L(initialVisible)
                    composer.B(visibleHolder)
                }
                composer.F()
                val buttonsVisible = visibleHolder as m1_2<Boolean>
                composer.F()

                // 로그인 후 Lottie를 왼쪽으로 이동
                if ((loggedInState.value as Boolean) && notFailed) {
                    // Shifts the Lottie left by half the space the column does not use. Example:
                    // column 200 and content 120 give -((200 - 120) / 2) = -40.
                    lottieOffset = -((getWidthDp(columnWidth) - getHeightDp(contentWidth)) / 2.0f)
                }
                val offsetSpec = s.k_2.d(400, 0, null, 6)
                composer.e(1157296644)
                val visibleChanged = composer.H(buttonsVisible)
                var finishedListener = composer.f()
                // A new listener is built only when the buttonsVisible holder changes. It then
                // always updates the current holder.
                if (visibleChanged || finishedListener === empty) {
                    finishedListener = ShowButtonsListener(buttonsVisible)
                    composer.B(finishedListener)
                }
                composer.F()
                val animatedOffset = s.e.a(lottieOffset, offsetSpec, finishedListener as ShowButtonsListener, composer, 4)

                val lottieComposition = compositionResult.value as com.airbnb.lottie.h_2?
                val progressNow = (animatable.value as Number).toFloat()
                val contentScale = m1.f_2.a_2.a
                val alignment = u0.a_2.a_3.d
                val fillMax = s1_2.e(modifierCompanion)
                val offsetValue = (animatedOffset.value as i2.f_2).a
                val bannerWidthValue = bannerWidth.value.a
                val half = 2f
                val gap = 15f
                // Places the Lottie half a banner width plus a 15 gap left of the offset. Example:
                // offset -40 and banner 100 give -40 - 50 - 15 = -105.
                val lottieModifier = ak.c_2.M(fillMax, offsetValue - bannerWidthValue / half - gap)
                x5.g_2.a(
                    lottieComposition, progressNow, lottieModifier, false, false, false, null, false, null, alignment,
                    contentScale, false, composer, 805306376, 6, 2552
                )

                // The same condition as the offset above. The banner and buttons appear exactly
                // when the Lottie starts moving left.
                if ((loggedInState.value as Boolean) && notFailed) {
                    composer.e(773894976)
                    composer.e(-492369756)
                    // The coroutine scope is created once and kept, so click handlers launched
                    // from it survive recomposition.
                    var bannerScopeHolder = composer.f()
                    if (bannerScopeHolder === empty) {
                        val coroutineScope = i0.w0_2.h(composer)
                        val canceller = i0.n0_2(coroutineScope)
                        composer.B(canceller)
                        bannerScopeHolder = canceller
                    }
                    composer.F()
                    val bannerScope = (bannerScopeHolder as i0.n0_2).a
                    composer.F()

                    // 배너 이미지
                    composer.e(1565019761)
                    val banner = viewModel.authConfig()
                    // A null config or enabled == false hides the banner. The image URL comes from
                    // a second authConfig() call, so it is read null-safely.
                    if (banner != null && banner.enabled) {
                        val bannerConfig = viewModel.authConfig()
                        val painter = np.j_2.M(bannerConfig?.imageUrl, composer, 0)
                        val bannerAlign = w.i_2(alignment, false)
                        val bannerOffset = (animatedOffset.value as i2.f_2).a
                        // Mirrors the Lottie shift. Example: banner 100 and offset -40 give 50 -
                        // 40 + 15 = 25. The two centres end up banner width plus 30 apart (25 -
                        // (-105) = 130).
                        val bannerModifier = ak.c_2.M(bannerAlign, bannerWidth.value.a / half + bannerOffset + gap)
                        composer.e(511388516)
                        // Rebuilt when density changes, so measured sizes are converted with the
                        // current density.
                        val bannerChanged = composer.H(density) or composer.H(bannerWidth)
                        var bannerSizeListener = composer.f()
                        if (bannerChanged || bannerSizeListener === empty) {
                            bannerSizeListener = BannerSizeListener(density, bannerWidth)
                            composer.B(bannerSizeListener)
                        }
                        composer.F()
                        w1_2.a(
                            painter,
                            null,
                            t.u_2.d(
                                ak.c_2.O(bannerModifier, bannerSizeListener as BannerSizeListener),
                                false,
                                BannerClickAction(bannerScope, viewModel),
                                7
                            ),
                            null,
                            null,
                            0.0f,
                            null,
                            composer,
                            48,
                            120
                        )
                    }
                    composer.F()

                    // 로그인 버튼 목록 (오른쪽 정렬 Column)
                    val columnBase = s1_2.f(modifierCompanion)
                    val endAlignment = u0.a_2.a_3.f
                    val alignedColumn = columnBase.p0(w.i_2(endAlignment, false))
                    composer.e(511388516)
                    // Density or holder changes rebuild the listener that writes columnWidth,
                    // which the Lottie offset reads.
                    val columnChanged = composer.H(density) or composer.H(columnWidth)
                    var columnSizeListener = composer.f()
                    if (columnChanged || columnSizeListener === empty) {
                        columnSizeListener = ButtonColumnSizeListener(density, columnWidth)
                        composer.B(columnSizeListener)
                    }
                    composer.F()
                    val measuredColumn = ak.c_2.O(alignedColumn, columnSizeListener as ButtonColumnSizeListener)
                    val padding = 16f
                    val columnModifier = ak.d_2.A(
                        ak.d_2.d0(measuredColumn, padding, 0.0f, padding, padding, 2),
                        if (buttonsVisible.value) 1.0f else 0.0f
                    )
                    composer.e(-483455358)
                    val columnPolicy = w.r_2.a(w.d_2.c, u0.a_2.a_3.k, composer)
                    composer.e(-1323940314)
                    val columnDensity = composer.m(localDensity) as i2.d_2
                    val columnLayoutDirection = composer.m(localLayoutDirection) as i2.m_2
                    val columnViewConfiguration = composer.m(localViewConfiguration) as b3_2
                    val columnContent = m1.r_2.b(columnModifier)
                    if (composer.v() !is i0.d_2) {
                        ak.c_2.D()
                    }
                    composer.s()
                    if (composer.n()) {
                        composer.x(nodeFactory)
                    } else {
                        composer.z()
                    }
                    composer.u()
                    cs.j0_2.l(composer, columnPolicy, setMeasurePolicy)
                    cs.j0_2.l(composer, columnDensity, setDensity)
                    cs.j0_2.l(composer, columnLayoutDirection, setLayoutDirection)
                    cs.j0_2.l(composer, columnViewConfiguration, setViewConfiguration)
                    composer.h()
                    columnContent.J(o2_2<o1.g_2>(composer), composer, 0)
                    composer.e(2058660585)

                    // 현재 언어
                    val localeState = d9.b_2.n(viewModel.locale(), composer)
                    composer.e(773894976)
                    composer.e(-492369756)
                    var buttonScopeHolder = composer.f()
                    if (buttonScopeHolder === empty) {
                        val coroutineScope = i0.w0_2.h(composer)
                        val canceller = i0.n0_2(coroutineScope)
                        composer.B(canceller)
                        buttonScopeHolder = canceller
                    }
                    composer.F()
                    val buttonScope = (buttonScopeHolder as i0.n0_2).a
                    composer.F()

                    // 1. [Google] 버튼
                    composer.e(-854758551)
                    // The Google button has no locale condition and is always shown. The result of
                    // np.j_2.A is not used.
                    np.j_2.A(unwrapString(localeState))
                    LoginButtons.GoogleButton(GoogleLoginAction(buttonScope, viewModel), composer, 0)
                    val spacing = 8f
                    ak.d_2.l(s1_2.g(modifierCompanion, spacing), composer, 6)
                    composer.F()

                    // 2. [Kakao] 버튼
                    composer.e(-854758108)
                    // Each provider below appears only when its locale check returns true. Each is
                    // followed by its own 8 spacer, so a hidden button leaves no gap.
                    if (np.j_2.B(unwrapString(localeState))) {
                        LoginButtons.KakaoButton(KakaoLoginAction(buttonScope, viewModel), composer, 0)
                        ak.d_2.l(s1_2.g(modifierCompanion, spacing), composer, 6)
                    }
                    composer.F()

                    // 3. [Facebook] 버튼
                    composer.e(-854757668)
                    if (np.j_2.z(unwrapString(localeState))) {
                        LoginButtons.FacebookButton(FacebookLoginAction(buttonScope, viewModel), composer, 0)
                        ak.d_2.l(s1_2.g(modifierCompanion, spacing), composer, 6)
                    }
                    composer.F()

                    // 4. [Naver] 버튼
                    composer.e(-854757219)
                    if (np.j_2.D(unwrapString(localeState))) {
                        LoginButtons.NaverButton(NaverLoginAction(buttonScope, viewModel), composer, 0)
                        ak.d_2.l(s1_2.g(modifierCompanion, spacing), composer, 6)
                    }
                    composer.F()

                    // 5. [Line] 버튼
                    composer.e(-854756779)
                    if (np.j_2.C(unwrapString(localeState))) {
                        LoginButtons.LineButton(LineLoginAction(buttonScope, viewModel), composer, 0)
                        ak.d_2.l(s1_2.g(modifierCompanion, spacing), composer, 6)
                    }
                    composer.F()

                    // Startup
                    composer.e(-854756342)
                    if (np.j_2.F(unwrapString(localeState))) {
                        LoginButtons.StartupButton(LaunchStartupAction(buttonScope, viewModel), composer, 0)
                        ak.d_2.l(s1_2.g(modifierCompanion, spacing), composer, 6)
                    }
                    composer.F()

                    // SMS
                    composer.e(-854755905)
                    if (np.j_2.E(unwrapString(localeState))) {
                        LoginButtons.SmsButton(LaunchSmsLoginAction(buttonScope, viewModel), composer, 0)
                        ak.d_2.l(s1_2.g(modifierCompanion, spacing), composer, 6)
                    }
                    composer.F()

                    // Email
                    composer.e(-854755471)
                    if (np.j_2.y(unwrapString(localeState))) {
                        LoginButtons.EmailButton(LaunchEmailLoginAction(buttonScope, viewModel), composer, 0)
                        ak.d_2.l(s1_2.g(modifierCompanion, spacing), composer, 6)
                    }
                    composer.F()

                    // The counter starts at 0. It is kept across recompositions and shared with
                    // CountdownClickAction.
                    val initialCount = 0
                    composer.e(1045501900)
                    composer.e(-492369756)
                    var countHolder = composer.f()
                    if (countHolder === empty) {
                        countHolder = d9.b_2.L(initialCount)
                        composer.B(countHolder)
                    }
                    composer.F()
                    val count = countHolder as m1_2<Int>
                    composer.F()
                    val buttonBase = s1_2.j(modifierCompanion, 48, padding)
                    val centerHorizontally = u0.a_2.a_3.m
                    val buttonModifier = buttonBase.p0(w.x_2(centerHorizontally))
                    val textColor = z0.t_2.g
                    t4_2.b(
                        CountdownClickAction(viewModel, count), buttonModifier, false, null, textColor, 0L, null, 0.0f,
                        null, LoginComposableSingletons.buttonContent, composer, 805306368, 492
                    )

                    // 푸터 (한국어 제외)
                    composer.e(1565025988)
                    // A null locale compares as not equal to "ko", so the footer is also shown
                    // when no locale is set.
                    if (!unwrapString(localeState).equals("ko", ignoreCase = true)) {
                        LoginButtons.TermsFooter(unwrapModel(d9.b_2.n(viewModel.termsUrl(), composer)), composer, 8)
                    }
                    composer.F()
                    composer.F()
                    composer.G()
                    composer.F()
                    composer.F()

                    // Passed so the measured content can react to the buttons becoming visible.
                    // ContentSizeListener fills contentWidth, which feeds the Lottie offset.
                    val visible = buttonsVisible.value
                    composer.e(1157296644)
                    val contentChanged = composer.H(contentWidth)
                    var contentSizeListener = composer.f()
                    if (contentChanged || contentSizeListener === empty) {
                        contentSizeListener = ContentSizeListener(contentWidth)
                        composer.B(contentSizeListener)
                    }
                    composer.F()
                    LoginButtons.MeasuredContent(visible, contentSizeListener as ContentSizeListener, composer, 0)
                    LoginButtons.LoginOverlay(composer, 0)
                }
                o1_2.e(composer)
            }
        }
    }
}
