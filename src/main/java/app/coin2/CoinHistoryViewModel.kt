/*
 * Contract for the coin history screen: wallet state as a Result, the current CoinHistoryType
 * through effects, a paged flow of wallet actions per filter string, and productInfo.
 */
package app.coin2

import app.compose.viewmodel.BaseViewModel
import androidx.paging.PagingData
import app.result.Result
import app.wallet.Wallet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import language.SupportedLanguage
import wallet.WalletActionDto

interface CoinHistoryViewModel : BaseViewModel {
    val state: StateFlow<Result<Wallet>>
    val effects: StateFlow<CoinHistoryType>
    fun getPage(filter: String): Flow<PagingData<WalletActionDto>>
    fun setFilter(filter: CoinHistoryType)
    val productInfo: SupportedLanguage
}
