package splash

import ak.d_2
import com.tortario.qandateacher.R
import d9.b_2
import e0.s1_2
import e0.v5_2
import i0.i_2
import app.login.support.LoginLocaleState
import np.j_2
import r1.d_2 as r1d_2
import theme.AppTypography
import app.ui.chip.ChipColors
import theme.LocalAppColors
import theme.LocalAppTypography
import u0.f_2
import w.n1_2
import w.s1_2 as ws1_2

class ChevronButtonContent(
    private val viewModel: LoginLocaleState,
) : (n1_2, i_2, Int) -> Unit {
    override fun invoke(button: n1_2, composer: i_2, flags: Int) {
        // When flags mark the inputs unchanged and composer.t() allows it, the whole body is
        // skipped.
        if ((flags and 0x51) == 16 && composer.t()) {
            composer.w()
            return
        }
        // A null locale is passed on to j_2.q unchanged.
        val locale = b_2.n(viewModel.getAccessToken(), composer).getValue() as String?
        val text = b_2.a0(j_2.q(locale), composer)
        // Each composition-local read sits in its own e()/F() group, and every e() needs its
        // matching F().
        composer.e(-561460138)
        val chipColors = composer.m(LocalAppColors) as ChipColors
        composer.F()
        val defaultColor = chipColors.getSelectedIconColor()
        composer.e(1414766645)
        val typography = composer.m(LocalAppTypography) as AppTypography
        composer.F()
        val defaultTextStyle = typography.getBody2()
        v5_2.b(
            text,
            null,
            defaultColor,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            defaultTextStyle,
            composer,
            0,
            0,
            65530,
        )
        // Gap of 4 between the label and the chevron icon.
        d_2.l(ws1_2.l(f_2.a_2.a, 4), composer, 6)
        s1_2.a(
            r1d_2.a(R.drawable.qds_ic_chevron_down_12, composer),
            null,
            null,
            0L,
            composer,
            56,
            12,
        )
    }
}
