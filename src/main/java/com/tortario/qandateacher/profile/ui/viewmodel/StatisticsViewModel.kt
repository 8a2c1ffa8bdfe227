package com.tortario.qandateacher.profile.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.AnswerInfo
import app.model2.UserRepository
import com.tortario.qanda.data.accounts.TeacherRestApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import retrofit2.await
import timber.log.Timber

@HiltViewModel
class StatisticsViewModel @Inject constructor(
    meRepository: UserRepository,
    teacherRestApi: TeacherRestApi,
) : ViewModel() {
    /**
     * Holds null until the teacher's accumulated answer statistics arrive. The upstream stays
     * active 3 s after the last collector leaves, and errors are logged and end the stream.
     */
    val accumulatedStatistics = flow {
        val answerInfo = teacherRestApi.getAccumulatedStatistics(meRepository.getMe().id).await().answerInfo
        emit(answerInfo?.let { AnswerInfo(it.accumulatedAnswerCount, it.avgDailyAnswerCount, it.maxDailyAnswerCount) })
    }
        .catch {
            Timber.e(it)
        }
        .flowOn(Dispatchers.IO)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(3000L),
            initialValue = null
        )
}
