/*
 * Backs the mellaria screen with three outputs: one-shot navigation effects, the gifticon brand
 * load as a state flow, and a locale-based PayPal flag. Calls to navigate feed a shared flow that
 * the UI collects as effects. Brand loading starts only when state is first collected.
 */
package com.tortario.qandateacher.shop.presentation.mellaria

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result
import app.qanda.api.LocaleRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.*
import language.SupportedLanguage
import mellaria.Navigation
import mellaria.MellariaViewModel
import usecase.GetGifticonBrandUseCase
import app.result.asResult

@HiltViewModel
class MellariaViewModelImpl @Inject constructor(
    private val brandRepository: GetGifticonBrandUseCase,
    private val featureFlags: LocaleRepository,
) : ViewModel(), MellariaViewModel {
    /**
     * With no replay and one extra slot that drops the oldest value, tryEmit never suspends or
     * fails. If a collector lags, only the newest pending navigation is kept. Events sent while no
     * one collects are lost.
     */
    private val navigationChannel: MutableSharedFlow<Navigation> = MutableSharedFlow(
        extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun navigate(navigation: Navigation) {
        navigationChannel.tryEmit(navigation)
    }

    override val effects: SharedFlow<Navigation> = navigationChannel.asSharedFlow()

    /**
     * Starts as Loading. Upstream runs while collected and for 3000 ms after, then reruns the use
     * case on the next collection.
     */
    override val state = flow {
        emit(brandRepository().asResult())
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(3000),
        initialValue = Result.Loading
    )

    /**
     * Computed on each read, so it follows the current locale and is true only for
     * SupportedLanguage.SPAINISH.
     */
    override val isPaypalEnabled: Boolean
        get() = featureFlags.isCurrentLocale(SupportedLanguage.SPAINISH)
}
