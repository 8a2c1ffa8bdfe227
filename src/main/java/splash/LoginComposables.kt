/*
 * Holds ready-made composable content lambdas for login buttons, meant to be passed as a Button's
 * RowScope content. Each provider entry pairs an untinted drawable icon with a full-width,
 * centered body1 label from string resources. The SMS and email entries drop the icon and use
 * heading2 text in the theme's content color. Typography and colors are read from
 * LocalAppTypography and LocalAppColors at composition time, so they follow whatever those locals
 * provide where the lambda runs.
 */
package splash

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.chip.LocalAppColors
import app.ui.chip.LocalAppTypography
import com.tortario.qandateacher.R

/**
 * The lambdas are created once when the object initializes; resources and composition locals are
 * resolved only when each one is invoked inside composition.
 */
object LoginComposables {

    /**
     * Emits nothing.
     */
    val placeholder: @Composable () -> Unit = {}

    /**
     * Icon and label in a row.
     */
    val googleButton: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_google),
            contentDescription = null,
            tint = Color.Unspecified
        )

        Text(
            text = stringResource(id = R.string.login_google_v2),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body1
        )
    }

    /**
     * Same layout as googleButton; only the icon and label differ.
     */
    val kakaoButton: @Composable RowScope.() -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_kakao), contentDescription = null, tint = Color.Unspecified)
        Text(
            text = stringResource(id = R.string.login_kakao_v2),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body1
        )
    }

    /**
     * A Color.Unspecified tint keeps the drawable's own colors, and a null contentDescription
     * leaves screen readers to rely on the label text.
     */
    val facebookButton: @Composable RowScope.() -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_facebook), contentDescription = null, tint = Color.Unspecified)
        Text(
            text = stringResource(id = R.string.login_facebook_v2),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body1
        )
    }

    /**
     * Text fills the row width left after the icon and centers in it, so the label centers in the
     * space right of the icon, not across the whole button.
     */
    val naverButton: @Composable RowScope.() -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_naver), contentDescription = null, tint = Color.Unspecified)
        Text(
            text = stringResource(id = R.string.login_naver_v2),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body1
        )
    }

    /**
     * Same icon-plus-label layout as the provider buttons above; only the drawable and string
     * resource differ.
     */
    val lineButton: @Composable RowScope.() -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_line), contentDescription = null, tint = Color.Unspecified)
        Text(
            text = stringResource(id = R.string.login_line_v2),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body1
        )
    }

    /**
     * Same layout; the ic_zalo drawable and the login_zalo_v2 string must both exist in R.
     */
    val zaloButton: @Composable RowScope.() -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_zalo), contentDescription = null, tint = Color.Unspecified)
        Text(
            text = stringResource(id = R.string.login_zalo_v2),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body1
        )
    }

    /**
     * Text-only, so the label centers across the full row; the explicit color overrides the
     * content color the enclosing Button would otherwise supply.
     */
    val smsButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.login_sms_v2),
            modifier = Modifier.fillMaxWidth(),
            color = LocalAppColors.current.contentColor,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.heading2
        )
    }

    /**
     * Same layout and styling as smsButton; only the label differs.
     */
    val emailButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.login_email_v2),
            modifier = Modifier.fillMaxWidth(),
            color = LocalAppColors.current.contentColor,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.heading2
        )
    }
}
