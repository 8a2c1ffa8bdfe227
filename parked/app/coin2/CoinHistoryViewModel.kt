package app.coin2

import app.compose.viewmodel.BaseViewModel
import app.language.SupportedLanguage
import fs.a1_2
import fs.n1_2
import fs.z0_2

interface CoinHistoryViewModel : BaseViewModel {
    val state: a1_2<*>
    val effects: n1_2<*>
    fun getPage(filter: String): z0_2<*>
    fun setFilter(filter: CoinHistoryType)
    /**
     * Passed to every CoinHistoryItem as its second argument.
     */
    val productInfo: SupportedLanguage
}
