/*
 * Builds the content of an app bar row as a lambda holding two icon buttons: the first calls
 * onBackClick and the second calls onAlarmClick. The second button's icon depends on the unread
 * flag of the NotificationUnreadCheck passed in.
 */
package verify.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.notification.NotificationUnreadCheck
import com.tortario.qandateacher.R

/**
 * This function is not itself composable; it only captures the callbacks and the alarm state, and
 * painterResource runs each time the returned lambda is composed inside a row.
 */
fun QandaAppBarContent(
    onBackClick: () -> Unit,
    alarmState: NotificationUnreadCheck,
    onAlarmClick: () -> Unit,
): @Composable RowScope.() -> Unit = {
    IconButton(
        onClick = { onBackClick() },
        modifier = Modifier.padding(start = 10.dp),
    ) {
        // With Color.Unspecified, the drawable keeps its own colors rather than taking the current
        // content color.
        Icon(
            painter = painterResource(R.drawable.verify_setting),
            contentDescription = null,
            modifier = Modifier,
            tint = Color.Unspecified,
        )
    }
    val alarmPainter = if (alarmState.unreadCheck) {
        // When there are unread notifications, the alarm-on drawable is shown; otherwise the
        // alarm-off one is used.
        painterResource(R.drawable.notification_alarm_on)
    } else {
        painterResource(R.drawable.notification_alarm_off)
    }
    IconButton(
        onClick = { onAlarmClick() },
        modifier = Modifier,
        enabled = true,
    ) {
        Icon(
            painter = alarmPainter,
            contentDescription = null,
            modifier = Modifier,
            tint = Color.Unspecified,
        )
    }
}
