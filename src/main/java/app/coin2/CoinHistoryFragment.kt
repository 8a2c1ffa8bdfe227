package app.coin2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class CoinHistoryFragment : Hilt_CoinHistoryFragment() {

    /**
     * The view is built in code each time. Its content is bottomBarLambda, which wraps the history
     * screen with the coin history view model.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context: Context = requireContext()
        val composeView = ComposeView(context)
        composeView.setContent(CoinComposableCache.bottomBarLambda)
        return composeView
    }
}
