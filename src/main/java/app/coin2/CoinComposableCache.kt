package app.coin2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.viewmodel.LocalViewModel
import app.ui.chip.PreviewQandaTheme
import com.tortario.qandateacher.shop.presentation.coin.CoinHistoryViewModelImpl

object CoinComposableCache {

    /**
     * The three lambdas chain: bottomBarLambda wraps snackbarHostLambda in PreviewQandaTheme,
     * which wraps historyPreviewLambda. The tab shows the balance, the filter and the history list.
     */
    @JvmField
    var historyPreviewLambda: @Composable () -> Unit = {
        CoinDetailScreen()
    }

    @JvmField
    var snackbarHostLambda: @Composable () -> Unit = {
        // The coin history view model is provided as the LocalViewModel value around
        // historyPreviewLambda.
        CompositionLocalProvider(LocalViewModel provides { hiltViewModel<CoinHistoryViewModelImpl>() }) {
            historyPreviewLambda()
        }
    }

    @JvmField
    var bottomBarLambda: @Composable () -> Unit = {
        PreviewQandaTheme {
            snackbarHostLambda()
        }
    }
}
