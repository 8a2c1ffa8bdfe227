/*
 * View model for coin history: it exposes the current wallet as a StateFlow of Result, a paged
 * coin history for each filter string, and the selected CoinHistoryType filter. Locale calls are
 * delegated to the injected LocaleRepository.
 */
package com.tortario.qandateacher.shop.presentation.coin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.coin.CoinRepository
import app.coin2.CoinHistoryType
import app.coin2.CoinHistoryViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import app.qanda.api.LocaleRepository
import app.result.Result
import login.session.SessionSource
import app.result.asResult
import app.wallet.Wallet

@HiltViewModel
class CoinHistoryViewModelImpl @Inject constructor(
    private val coinHistoryPagingRepository: CoinRepository,
    private val coinRepository: SessionSource,
    private val localeRepository: LocaleRepository
) : ViewModel(), LocaleRepository by localeRepository, CoinHistoryViewModel {

    /**
     * Starts as Loading; the wallet is fetched when the flow is first collected. Collection stops
     * 5 seconds after the last subscriber leaves, so a quick rotation keeps the value, while a
     * longer gap refetches on the next subscription.
     */
    private val pagingFlow: StateFlow<Result<Wallet>> =
        flow {
            // Exceptions from getCurrentUser are caught here and handed to asResult rather than
            // ending the flow.
            emit(runCatching { coinRepository.getCurrentUser() }
                .asResult())
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = Result.Loading
        )

    /**
     * Starts as All; setFilter replaces it.
     */
    private val filterState = MutableStateFlow(CoinHistoryType.All)

    /**
     * 코인 잔액을 불러온 결과.
     */
    override val state get() = pagingFlow

    override val effects get() = filterState

    /**
     * 코인 히스토리를 페이징을 통해 가져오는 작업.
     */
    override fun getPage(filter: String) =
        coinHistoryPagingRepository.fetchCoins(filter).cachedIn(viewModelScope)

    override fun setFilter(filter: CoinHistoryType) {
        this.filterState.value = filter
    }

    /**
     * Resolved through currentLanguage from the delegated LocaleRepository.
     */
    override val productInfo get() = currentLanguage()
}
