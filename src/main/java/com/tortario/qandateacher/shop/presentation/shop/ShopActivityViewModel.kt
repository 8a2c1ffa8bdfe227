/*
 * Supplies the shop screen's coin balance state, a tooltip event stream and a gift availability
 * check. The use case is exposed so the activity can run loads itself and write the results into
 * mutableCoinCount.
 */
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
import app.qanda.api.LocaleRepository
import javax.inject.Named
import language.SupportedLanguage
import usecase.MeQueryUseCase

@HiltViewModel
class ShopActivityViewModel @Inject constructor(
    @Named("pointCount") val shopRepository: MeQueryUseCase,
    private val countryChecker: LocaleRepository,
) : ViewModel() {
    private val tooltipEvents = MutableLiveData<Unit>()

    val tooltipEventsLive: LiveData<Unit> = tooltipEvents

    /**
     * Returns the same mutable object behind tooltipEventsLive, so values set through it reach the
     * activity's observer.
     */
    val actionEvent get() = tooltipEvents

    val mutableCoinCount = MutableStateFlow(0L)
    val coinCount: StateFlow<Long> = mutableCoinCount.asStateFlow()

    /**
     * This is a cold flow: each collector checks the locale again and gets a single value, true
     * when it matches KOREAN or JAPAN.
     */
    val gifticonEnable: Flow<Boolean> = flow {
        val isKorean = listOf(SupportedLanguage.KOREAN, SupportedLanguage.JAPAN).any { countryChecker.isCurrentLocale(it) }

        emit(isKorean)
    }
}
