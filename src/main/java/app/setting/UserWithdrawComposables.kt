package app.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.chip.QandaTheme
import com.tortario.qandateacher.R

/**
 * Title text of the withdraw page.
 */
val userWithdrawLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.user_withdraw),
    )
}

/**
 * Content of the action button at the bottom of the withdraw page.
 */
val withdrawButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.btn_user_withdraw),
        color = QandaTheme.colors.onPrimary,
        style = QandaTheme.typography.body1,
    )
}
