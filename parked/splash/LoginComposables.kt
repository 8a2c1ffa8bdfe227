package splash

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.tortario.qandateacher.R
import theme.AppColors
import theme.AppTypography
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * One composable lambda per login option, each created once, so every recomposition gets the same
 * instance.
 */
object LoginComposables {

    /**
     * Each lambda wraps a stateless object, so `tracked` is false: there are no captured values to
     * follow.
     */
    val placeholder: ComposableLambda = composableLambdaInstance(
        -538608351, false, PlaceholderContent
    )

    val googleButton: ComposableLambda = composableLambdaInstance(
        -1811610294, false, GoogleLoginButton
    )

    val kakaoButton: ComposableLambda = composableLambdaInstance(
        1305128216, false, KakaoLoginButton
    )

    val facebookButton: ComposableLambda = composableLambdaInstance(
        456510103, false, FacebookLoginButton
    )

    val naverButton: ComposableLambda = composableLambdaInstance(
        2023837093, false, NaverLoginButton
    )

    val lineButton: ComposableLambda = composableLambdaInstance(
        505940037, false, LineLoginButton
    )

    val zaloButton: ComposableLambda = composableLambdaInstance(
        1906727611, false, ZaloLoginButton
    )

    val smsButton: ComposableLambda = composableLambdaInstance(
        981611950, false, SmsLoginButton
    )

    val emailButton: ComposableLambda = composableLambdaInstance(
        -183791823, false, EmailLoginButton
    )

    /**
     * Emits nothing on either branch. skipToGroupEnd runs only when skipping is allowed.
     */
    object PlaceholderContent : Function2<Composer, Int, Unit> {
        override fun invoke(p1: Composer, p2: Int) {
            if ((p2 and 11) != 2 || !p1.skipping)
                return
            p1.skipToGroupEnd()
        }
    }

    /**
     * Icon and label in a row. The body is skipped only when the changed flags report nothing new
     * and the composer is skipping.
     */
    object GoogleLoginButton : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
            if ((p3 and 81) != 16 || !p2.skipping) {
                // Unspecified tint keeps the drawable's own colors. The null description leaves
                // the label beside the icon to name the button.
                Icon(
                    painter = painterResource(id = R.drawable.ic_google),
                    contentDescription = null,
                    tint = Color.Unspecified
                )

                // Inside a Row the text gets the width left after the icon, so centering applies
                // to that space, not the whole button.
                val modifier = Modifier.fillMaxWidth()

                // Every consume is wrapped in its own group, and each start is matched by an end
                // before the value is used.
                p2.startReplaceableGroup(1414766645)
                val selection = p2.consume(LocalAppTypography) as AppTypography
                p2.endReplaceableGroup()
                val style = selection.body1

                Text(
                    text = stringResource(id = R.string.login_google_v2),
                    modifier = modifier,
                    textAlign = TextAlign.Center,
                    style = style
                )
                return
            }
            p2.skipToGroupEnd()
        }
    }

    /**
     * Same layout and skip rule as GoogleLoginButton; only the icon and label differ.
     */
    object KakaoLoginButton : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
            if ((p3 and 81) != 16 || !p2.skipping) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_kakao),
                    contentDescription = null,
                    tint = Color.Unspecified
                )

                val modifier = Modifier.fillMaxWidth()

                p2.startReplaceableGroup(1414766645)
                val selection = p2.consume(LocalAppTypography) as AppTypography
                p2.endReplaceableGroup()
                val style = selection.body1

                Text(
                    text = stringResource(id = R.string.login_kakao_v2),
                    modifier = modifier,
                    textAlign = TextAlign.Center,
                    style = style
                )
                return
            }
            p2.skipToGroupEnd()
        }


    }

    /**
     * Same layout and skip rule as GoogleLoginButton; only the icon and label differ.
     */
    object FacebookLoginButton : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
            if ((p3 and 81) != 16 || !p2.skipping) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_facebook),
                    contentDescription = null,
                    tint = Color.Unspecified
                )

                val modifier = Modifier.fillMaxWidth()

                p2.startReplaceableGroup(1414766645)
                val selection = p2.consume(LocalAppTypography) as AppTypography
                p2.endReplaceableGroup()
                val style = selection.body1

                Text(
                    text = stringResource(id = R.string.login_facebook_v2),
                    modifier = modifier,
                    textAlign = TextAlign.Center,
                    style = style
                )
                return
            }
            p2.skipToGroupEnd()
        }


    }

    /**
     * Same layout and skip rule as GoogleLoginButton; only the icon and label differ.
     */
    object NaverLoginButton : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
            if ((p3 and 81) != 16 || !p2.skipping) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_naver),
                    contentDescription = null,
                    tint = Color.Unspecified
                )

                val modifier = Modifier.fillMaxWidth()

                p2.startReplaceableGroup(1414766645)
                val selection = p2.consume(LocalAppTypography) as AppTypography
                p2.endReplaceableGroup()
                val style = selection.body1

                Text(
                    text = stringResource(id = R.string.login_naver_v2),
                    modifier = modifier,
                    textAlign = TextAlign.Center,
                    style = style
                )
                return
            }
            p2.skipToGroupEnd()
        }


    }

    /**
     * Same layout and skip rule as GoogleLoginButton; only the icon and label differ.
     */
    object LineLoginButton : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
            if ((p3 and 81) != 16 || !p2.skipping) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_line),
                    contentDescription = null,
                    tint = Color.Unspecified
                )

                val modifier = Modifier.fillMaxWidth()

                p2.startReplaceableGroup(1414766645)
                val selection = p2.consume(LocalAppTypography) as AppTypography
                p2.endReplaceableGroup()
                val style = selection.body1

                Text(
                    text = stringResource(id = R.string.login_line_v2),
                    modifier = modifier,
                    textAlign = TextAlign.Center,
                    style = style
                )
                return
            }
            p2.skipToGroupEnd()
        }
    }

    /**
     * Same layout and skip rule as GoogleLoginButton; only the icon and label differ.
     */
    object ZaloLoginButton : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
            if ((p3 and 81) != 16 || !p2.skipping) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_zalo),
                    contentDescription = null,
                    tint = Color.Unspecified
                )

                val modifier = Modifier.fillMaxWidth()

                p2.startReplaceableGroup(1414766645)
                val selection = p2.consume(LocalAppTypography) as AppTypography
                p2.endReplaceableGroup()
                val style = selection.body1

                Text(
                    text = stringResource(id = R.string.login_zalo_v2),
                    modifier = modifier,
                    textAlign = TextAlign.Center,
                    style = style
                )
                return
            }
            p2.skipToGroupEnd()
        }

    }


    /**
     * Text only, with no icon, so the full-width label centers across the whole row. It uses
     * heading2 and contentColor, unlike the icon buttons.
     */
    object SmsLoginButton : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
            if ((p3 and 81) != 16 || !p2.skipping) {
                p2.startReplaceableGroup(-561460138)
                val colors = p2.consume(LocalAppColors) as AppColors
                p2.endReplaceableGroup()
                val color = colors.contentColor

                val modifier = Modifier.fillMaxWidth()
                p2.startReplaceableGroup(1414766645)
                val selection = p2.consume(LocalAppTypography) as AppTypography
                p2.endReplaceableGroup()
                val style = selection.heading2

                Text(
                    text = stringResource(id = R.string.login_sms_v2),
                    modifier = modifier,
                    color = color,
                    textAlign = TextAlign.Center,
                    style = style
                )
                return
            }
            p2.skipToGroupEnd()
        }

    }

    /**
     * Same layout and styling as SmsLoginButton; only the label differs.
     */
    object EmailLoginButton : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
            if ((p3 and 81) != 16 || !p2.skipping) {
                p2.startReplaceableGroup(-561460138)
                val colors = p2.consume(LocalAppColors) as AppColors
                p2.endReplaceableGroup()
                val color = colors.contentColor

                val modifier = Modifier.fillMaxWidth()
                p2.startReplaceableGroup(1414766645)
                val selection = p2.consume(LocalAppTypography) as AppTypography
                p2.endReplaceableGroup()
                val style = selection.heading2

                Text(
                    text = stringResource(id = R.string.login_email_v2),
                    modifier = modifier,
                    color = color,
                    textAlign = TextAlign.Center,
                    style = style
                )
                return
            }
            p2.skipToGroupEnd()
        }

    }

}
