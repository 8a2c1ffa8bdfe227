/*
 * Holds reusable composable lambdas for the pick-setting screen: app bar title, back icon,
 * completion button label, a subject section header, and two sample layouts built from fixed
 * values. Each member is a value rather than a function, so callers hand it straight to slots such
 * as an app bar title, icon button content or a lazy list item.
 */
package app.pick.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icon.backArrowIcon
import app.ui.font.appFontFamily
import com.tortario.qandateacher.R

internal object PickSettingComposables {
    val topBarTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.actv_target_question_setting))
    }

    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = backArrowIcon(),
            contentDescription = null
        )
    }

    val completeButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.btn_complete_setting),
            fontSize = 15.sp
        )
    }

    /**
     * The background is applied before padding and height so it fills the full 36dp box, including
     * the 16dp horizontal padding.
     */
    val subjectItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(android.graphics.Color.parseColor("#FAFAFA")))
                .padding(horizontal = 16.dp)
                .height(36.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = stringResource(R.string.target_question_coin_setting_subject_title),
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily()
                )
            )
        }

        Spacer(
            modifier = Modifier.height(16.dp)
        )
    }

    // Screen content filled with fixed sample values
    val sampleContent: @Composable () -> Unit = {
        Column {
            // Empty text and no-op callbacks keep this layout free of real data and actions.
            TargetCoinDescription("")
            CoinSelector(true, listOf(0, 700, 1400, 2100), 0) {}
            // Each of the five identical rows is followed by an 8dp gap, so the last row also has
            // one before the button.
            repeat(5) {
                SubjectItem(true, "\uad6d\uc5b4", 2) {}
                Spacer(modifier = Modifier.height(8.dp))
            }
            CompleteButton(true) {}
        }
    }

    /**
     * Two badges with counts 5 and 0, 10dp apart, show a non-zero and a zero count side by side.
     */
    val sampleCountRow: @Composable () -> Unit = {
        Row {
            CountBadge(5)
            Spacer(modifier = Modifier.width(10.dp))
            CountBadge(0)
        }
    }
}
