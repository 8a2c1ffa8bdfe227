/*
 * Exposes the profile screen's chrome as composable lambdas stored in object fields, so callers
 * pass fixed references as slot content. Each field forwards to a private composable below it. The
 * back-button slot wraps the settings button in FadeInContainer, and the nav-bar slot draws
 * nothing.
 */
package app.main

import android.graphics.Color.parseColor
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortario.qandateacher.R

object ProfileComposables {
    val teacherProfileTitle: @Composable () -> Unit = { TeacherProfileTitleContent() }

    val settingIcon: @Composable () -> Unit = { SettingIconContent() }

    /**
     * Has an AnimatedVisibilityScope receiver, so it can be invoked only inside a content block
     * that supplies that scope, as FadeInContainer does below.
     */
    val profileSettingButton: @Composable AnimatedVisibilityScope.() -> Unit = { ProfileSettingButtonContent() }

    val backButtonContent: @Composable () -> Unit = { ProfileSettingButtonHost() }

    val emptyNavContent: @Composable RowScope.() -> Unit = { EmptyNavBarContent() }
}

@Composable
private fun TeacherProfileTitleContent() {
    Text(stringResource(id = R.string.teacher_profile_title))
}

@Composable
private fun SettingIconContent() {
    // With a null content description, accessibility services treat the icon as decorative.
    Icon(painterResource(id = R.drawable.system_setting), contentDescription = null)
}

@Composable
private fun ProfileSettingButtonContent() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Icon and text each take 4dp of padding on both sides, leaving 8dp between them.
        Icon(
            painter = painterResource(id = R.drawable.profile_eidt),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 4.dp),
            tint = Color(parseColor("#4A4A4A")),
        )

        // A long label wraps to at most two lines and then ends in an ellipsis.
        Text(
            text = stringResource(id = R.string.profile_setting),
            modifier = Modifier.padding(horizontal = 4.dp),
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

@Composable
private fun ProfileSettingButtonHost() {
    FadeInContainer(ProfileComposables.profileSettingButton)
}

@Composable
private fun EmptyNavBarContent() {
    // No UI to display
}
