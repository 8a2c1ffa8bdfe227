/*
 * Shows the locale from the state's accessToken flow as text from localeName, then a 4 dp gap and
 * a chevron, in sequence in the enclosing Row. Collecting as state recomposes the label on each
 * new value.
 */
package splash

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.login.support.LoginLocaleState
import app.login.support.localeName
import app.ui.chip.LocalAppColors
import app.ui.chip.LocalAppTypography
import com.tortario.qandateacher.R

/**
 * Content of the locale button: the current locale's name and a chevron.
 */
@Composable
fun RowScope.ChevronButtonContent(
    viewModel: LoginLocaleState,
) {
    // A null locale is passed on to localeName unchanged.
    val locale: String? = viewModel.accessToken.collectAsState().value
    val text = localeName(locale)
    // Colour and text style come from the app's composition locals, so they follow whatever the
    // surrounding theme provides.
    val defaultColor = LocalAppColors.current.selectedIconColor
    val defaultTextStyle = LocalAppTypography.current.body2
    Text(
        text = text,
        color = defaultColor,
        style = defaultTextStyle,
    )
    Spacer(Modifier.width(4.dp))
    // A null content description keeps the icon out of accessibility announcements.
    Icon(
        painter = painterResource(R.drawable.qds_ic_chevron_down_12),
        contentDescription = null,
    )
}
