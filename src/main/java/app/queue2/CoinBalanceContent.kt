/*
 * Draws a coin balance row made of a coin icon, the myAllCoin count in bold dark grey and, under
 * some conditions, a red badge. The count comes from coinInfo. While that Result holds no value,
 * the text is empty and only the icon shows. The badge goes through FadeOut, which receives the
 * current Question from coinState and a callback that asks the QueueViewModel to start its coin
 * animation.
 */
package app.queue2

import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model2.QuestionCoin
import app.question.Question
import app.queue.QueueViewModel
import app.result.Result
import app.result.getOrNull
import app.ui.chip.QandaTheme
import com.tortario.qandateacher.R
import queueui.FadeOut

@Composable
fun CoinBalanceContent(
    showDivider: Boolean,
    label: String,
    coinInfo: State<Result<QuestionCoin>>,
    coinState: State<Question?>,
    onClick: QueueViewModel
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val coin: QuestionCoin? = coinInfo.value.getOrNull()
        var coinText: String? = null
        if (coin != null) {
            coinText = coin.myAllCoin.toString()
        }
        val text = coinText ?: ""
        Image(painterResource(R.drawable.img_coin), null, Modifier.size(20.dp))
        Spacer(Modifier.width(4.5.dp))
        Text(
            text,
            style = QandaTheme.typography.heading2.copy(
                color = androidx.compose.ui.graphics.Color(Color.parseColor("#4a4a4a")),
                fontWeight = FontWeight.Bold
            )
        )
        // The badge appears only when showDivider is false and label is non-empty; for example,
        // label "-3" is drawn as "-3 C".
        if (!showDivider && label.length > 0) {
            Spacer(Modifier.width(8.dp))
            FadeOut(
                coinState.value,
                0,
                { onClick.startCoinAnimation() },
                NegativeBadgeLambda(label),
            )
        }
    }
}
