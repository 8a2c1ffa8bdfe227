package com.tortario.qandateacher.shop.presentation.shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import language.SupportedLanguage
import locale.CountryChecker
import usecase.MeQueryUseCase
import usecase.RepositoryActionUseCase
import usecase.TooltipAction

@HiltViewModel
class ShopActivityViewModel @Inject constructor(
    val shopRepository: MeQueryUseCase,
    private val countryChecker: CountryChecker,
    private val tooltipPreferences: RepositoryActionUseCase,
    private val ticketRepository: TooltipAction,
) : ViewModel() {
    private val tooltipEvents = MutableLiveData<Unit>()

    val tooltipEventsLive: LiveData<Unit> = tooltipEvents

    /**
     * Starts at 0 and becomes -1 when a load fails. It stays public so the activity can write it,
     * while coinCount is the read-only view.
     */
    val mutableCoinCount = MutableStateFlow(0L)
    val coinCount: StateFlow<Long> = mutableCoinCount.asStateFlow()

    /**
     * This flow is cold, so the locale check runs again for each collector and emits a single
     * value. It is true for a KOREAN or JAPAN locale.
     */
    val gifticonEnable: Flow<Boolean> = flow {
        val isKorean = listOf(SupportedLanguage.KOREAN, SupportedLanguage.JAPAN).any { countryChecker.isCurrentLocale(it) }

        emit(isKorean)
    }

    suspend fun isTooltipShown(key: String): Boolean {
        // A failed lookup counts as already shown
        return tooltipPreferences(key).fold({ it }, { true })
    }
}
