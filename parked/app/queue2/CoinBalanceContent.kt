package app.queue2

import android.graphics.Color
import androidx.appcompat.widget.o1_2
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import app.extensions.dataOrNull
import app.model2.QuestionCoin
import app.question.Question
import app.queue.QueueViewModel
import app.result.Result
import app.ui.chip.LocalQandaTypography
import app.ui.chip.MutableQandaColors
import com.tortario.qandateacher.R
import e0.v5_2
import i0.c3_2
import t.w1_2
import w.l1_2
import w.s1_2

class CoinBalanceContent(
    val showDivider: Boolean,
    val label: String,
    val coinInfo: c3_2<Result<QuestionCoin>>,
    val coinState: c3_2<Question>,
    val onClick: QueueViewModel
) : (i0.i_2, Int) -> Unit {
    override fun invoke(composer: i0.i_2, changed: Int) {
        // When the changed bits masked with 0xB equal 2 and composer.t() holds, the whole body is
        // bypassed and only composer.w() runs.
        if ((changed and 0xB) == 2 && composer.t()) {
            composer.w()
        } else {
            val arrangement = w.d_2.a
            val vertical = u0.a_2.a_3.i
            // Row layout
            composer.e(693286680)
            val modifier = u0.f_2.a_2.a
            val measurePolicy = l1_2.a(arrangement, vertical, composer)
            composer.e(-1323940314)
            val density = composer.m(LocalDensity) as i2.d_2
            val layoutDirection = composer.m(LocalLayoutDirection) as i2.m_2
            val viewConfiguration = composer.m(LocalViewConfiguration) as ViewConfiguration
            val nodeFactory = o1.g_2.a_2.b_4
            val rowContent = m1.r_2.b(modifier)
            // Execution stops with a NullPointerException unless composer.v() is an i0.d_2, after
            // ak.c_2.D() has run.
            if (composer.v() !is i0.d_2) {
                ak.c_2.D()
                throw NullPointerException()
            }
            composer.s()
            // Exactly one of x(nodeFactory) or z() runs, chosen by n(), and u() follows either
            // way.
            if (composer.n()) {
                composer.x(nodeFactory)
            } else {
                composer.z()
            }
            composer.u()
            // Measure policy, density and layout direction are set in this order before the view
            // configuration and row content.
            cs.j0_2.l(composer, measurePolicy, o1.g_2.a_2.e_3)
            cs.j0_2.l(composer, density, o1.g_2.a_2.d_4)
            cs.j0_2.l(composer, layoutDirection, o1.g_2.a_2.f)
            rowContent.J(androidx.fragment.app.l_2.f(composer, viewConfiguration, o1.g_2.a_2.g, composer), composer, 0)
            composer.e(2058660585)
            // The balance text stays empty while the result carries no data; otherwise it is
            // myAllCoin in decimal, e.g. 120 gives "120".
            val coin: QuestionCoin? = dataOrNull(coinInfo.value)
            var coinText: String? = null
            if (coin != null) {
                coinText = coin.myAllCoin.toString()
            }
            val text = coinText ?: ""
            w1_2.a(
                np.j_2.M(R.drawable.img_coin, composer, 0),
                null,
                s1_2.i(modifier, 20f),
                null,
                null,
                0.0f,
                null,
                composer,
                432,
                120
            )
            // A 4.5-unit gap separates the 20-unit coin icon from the balance text.
            ak.d_2.l(s1_2.l(modifier, 4.5f), composer, 6)
            composer.e(1414766645)
            val qandaColors = composer.m(LocalQandaTypography) as MutableQandaColors
            composer.F()
            val heading6 = qandaColors.heading6
            v5_2.b(
                text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                u1.v_2.a(heading6, np.b0_2.f(Color.parseColor("#4a4a4a")), 0L, z1.p_2.f, null, null, 0L, 4194298),
                composer, 0, 0, 65534
            )
            // The badge and its 8-unit gap appear only when there is no divider and the label is
            // non-empty.
            if (!showDivider && label.length > 0) {
                ak.d_2.l(s1_2.l(modifier, 8f), composer, 6)
                FadeOut(
                    coinState.value,
                    0,
                    FadeOutFinishedLambda(onClick),
                    p0.b_2.b(composer, 843171393, NegativeBadgeLambda(label)),
                    composer,
                    3080,
                    2
                )
            }
            o1_2.e(composer)
        }
    }
}
