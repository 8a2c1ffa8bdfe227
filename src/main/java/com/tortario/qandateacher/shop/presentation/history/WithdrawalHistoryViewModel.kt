/*
 * Loads the withdrawal history once and exposes it as a state flow for the UI. The request for
 * "all" entries runs inside a flow, and runCatching turns a thrown exception into a failure, which
 * asResult then converts. The state starts as Loading. Locale calls are delegated to the injected
 * repository.
 */
package com.tortario.qandateacher.shop.presentation.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.viewmodel.BaseViewModel
import app.qanda.api.CoinShopApi
import app.qanda.api.LocaleRepository
import app.result.Result
import kotlinx.coroutines.flow.*
import app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WithdrawalHistoryViewModel @Inject constructor(
    private val teacherShopRepository: CoinShopApi,
    private val localeRepository: LocaleRepository,
) : ViewModel(), BaseViewModel, LocaleRepository by localeRepository {
    /**
     * Upstream stays active for 3000 ms after the last collector leaves, so a brief gap such as a
     * configuration change does not repeat the request. After that, a new collector restarts the
     * flow and requests again.
     */
    val withdrawalHistory = flow {
        emit(runCatching { teacherShopRepository.requestWithdrawHistory("all") }.asResult())
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(3000),
        initialValue = Result.Loading
    )
}
