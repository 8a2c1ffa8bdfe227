package app.coin2

import app.compose.viewmodel.LocalViewModel
import app.ui.chip.PreviewQandaTheme
import i0.m0_2
import i0.y1_2

object CoinComposableCache {

    /**
     * The three lambdas chain: bottomBarLambda wraps snackbarHostLambda in PreviewQandaTheme,
     * which wraps historyPreviewLambda.
     */
    @JvmField
    var historyPreviewLambda: p0.a_2 = p0.b_2.c(1454251863, HistoryPreviewLambda, false)

    object HistoryPreviewLambda : (i0.i_2, Int) -> Unit {
        override fun invoke(composer: i0.i_2, changed: Int) {
            if ((changed and 0xb) == 2 && composer.t()) {
                composer.w()
            } else {
                CoinHistoryScreen(composer, 0)
            }
        }
    }

    @JvmField
    var snackbarHostLambda: p0.a_2 = p0.b_2.c(441846423, SnackbarHostLambda, false)

    object SnackbarHostLambda : (i0.i_2, Int) -> Unit {
        override fun invoke(composer: i0.i_2, changed: Int) {
            if ((changed and 0xb) == 2 && composer.t()) {
                composer.w()
            } else {
                // PreviewCoinHistoryViewModel is provided as the LocalViewModel value around
                // historyPreviewLambda.
                val values = arrayOf<y1_2>(LocalViewModel.b(PreviewCoinHistoryViewModel))
                m0_2.a(values, historyPreviewLambda, composer, 56)
            }
        }
    }

    @JvmField
    var bottomBarLambda: p0.a_2 = p0.b_2.c(-1924292133, BottomBarLambda, false)

    object BottomBarLambda : (i0.i_2, Int) -> Unit {
        override fun invoke(composer: i0.i_2, changed: Int) {
            if ((changed and 0xb) == 2 && composer.t()) {
                composer.w()
            } else {
                PreviewQandaTheme(false, snackbarHostLambda, composer, 48, 1)
            }
        }
    }
}
