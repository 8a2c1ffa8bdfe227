package app.main

import android.content.res.Configuration
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalConfiguration

object ThemeColorProvider : h0.q_2 {
    override fun a(c: Composer): h0.h_2 {
        val c_v: h0.h_2
        c.startReplaceableGroup(1190267770)
        val color = z0.t_2.b
        val lightTheme =
            (c.consume(LocalConfiguration).uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
        c_v = when {
            !lightTheme -> h0.r_2.d
            np.b0_2.B(color) > 0.5 -> h0.r_2.b
            else -> h0.r_2.c
        }
        c.endReplaceableGroup()
        return c_v
    }

    override fun b(composer: Composer): Long {
        composer.startReplaceableGroup(-207307361)
        val color = z0.t_2.b
        composer.endReplaceableGroup()
        return color
    }
}
