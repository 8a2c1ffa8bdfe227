package com.tortario.qandateacher.shop.presentation.mellaria

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result
import featureflag.FeatureFlags
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.*
import language.SupportedLanguage
import mellaria.MellariaNavigation
import mellaria.MellariaViewModel
import usecase.GetGifticonBrandUseCase
import util.toResult

class MellariaViewModelImpl(
    private val brandRepository: GetGifticonBrandUseCase,
    private val featureFlags: FeatureFlags,
) : ViewModel(), MellariaViewModel {
    /**
     * One slot with DROP_OLDEST means tryEmit never fails. Rapid navigations keep only the latest,
     * and emissions with no collector are lost.
     */
    private val navigationChannel: MutableSharedFlow<MellariaNavigation> = MutableSharedFlow(
        extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun navigate(navigation: MellariaNavigation) {
        navigationChannel.tryEmit(navigation)
    }

    override val effects: SharedFlow<MellariaNavigation> = navigationChannel.asSharedFlow()

    /**
     * Fetches once per start. WhileSubscribed(3000) keeps it alive 3 s after the last collector
     * leaves, so brief gaps such as rotation don't refetch.
     */
    override val gifticonBrand = flow {
        emit(brandRepository().toResult())
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(3000),
        initialValue = Result.Loading
    )

    /**
     * Read from the flags on each access, not cached.
     */
    override val isPaypalEnabled: Boolean
        get() = featureFlags.isEnabledFor(SupportedLanguage.SPAINISH)
}
