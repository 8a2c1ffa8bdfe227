package com.tortario.qandateacher.profile.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logger2
import app.model2.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class StatisticsViewModel @Inject constructor(
    meRepository: UserRepository
) : ViewModel() {
    /**
     * Holds null until the first user state arrives. The upstream stays active 3 s after the last
     * collector leaves, and errors are logged and end the stream.
     */
    val accumulatedStatistics = meRepository.observeUserState()
        .catch {
            Logger2.error(it)
        }
        .flowOn(Dispatchers.IO)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(3000L),
            initialValue = null
        )
}
