/*
 * Shows one row with a bounty icon and the current question's reward coin count. While the
 * remaining time is not zero, it also shows the title inside FadeInSection. The row reads both
 * states, so a change to either one recomposes it.
 */
package app.queue2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.question.Question
import app.ui.chip.QandaTheme
import com.tortario.qandateacher.R
import queueui.FadeInSection

@Composable
fun QueueBountyHeader(
    questionState: State<Question?>,
    timeLeftState: State<Long>,
    title: String,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image has a null contentDescription, so accessibility services treat it as
        // decorative.
        Image(
            painterResource(id = R.drawable.queue_bounty),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.width(4.dp))
        // A null question or a null rewardCoin shows an empty string, not the text "null".
        Text(
            text = questionState.value?.rewardCoin?.toString().orEmpty(),
            style = QandaTheme.typography.body2.copy(
                color = QandaTheme.colors.textPrimary
            )
        )

        // Only exactly zero hides this part. Any other value, even a negative one, shows the
        // spacer and the title.
        if (timeLeftState.value != 0L) {
            Spacer(modifier = Modifier.width(5.dp))
            FadeInSection(
                timeLeftState.value,
                content = {
                    Text(
                        text = title,
                        style = QandaTheme.typography.body2.copy(
                            color = QandaTheme.colors.textPrimary
                        )
                    )
                },
            )
        }
    }
}
