/*
 * Holds composable lambdas for the notification screen: title, navigation and select icons, an
 * empty view, a delete confirmation dialog and a list block. Because they are vals of a single
 * object, the app bar chip, the icon button and any other caller share one lambda instance each
 * rather than building a new one per call.
 */
package app.notification2

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.tortario.qandateacher.R
import com.tortario.qandateacher.presentation.notification.NotificationViewModel

internal object NotificationContents {
    val titleContent = @Composable {
        Text(stringResource(R.string.notification))
    }

    val navigationIconContent = @Composable {
        Icon(
            imageVector = ak.c_2.C(),
            contentDescription = null,
        )
    }

    val selectIconContent = @Composable {
        Icon(
            painter = painterResource(R.drawable.noti_select),
            contentDescription = null,
        )
    }

    val emptyViewContent = @Composable {
        EmptyNotificationView(modifier = w.s1_2.e(Modifier))
    }

    /**
     * Delete dialog whose three callbacks are all empty objects, so none of its buttons does
     * anything when clicked.
     */
    val deleteActionContent = @Composable {
        NotificationDialog(
            action = NotificationViewModel.ConfirmAction.DELETE,
            onReadClick = EmptyCallback,
            onDeleteClick = NoOpCallback,
            onBackClick = VoidCallback,
        )
    }

    /**
     * The same modifier is used for both spacers, which differ only in the boolean they receive,
     * false first and then true.
     */
    val notificationListContent = @Composable {
        val modifier = w.s1_2.i(ak.d_2.Z(Modifier, 10), 21)
        NotificationItemsSpacer(modifier, false)
        NotificationItemsSpacer(modifier, true)
    }
}
