/*
 * Builds the my-info screen state by loading the teacher, the specialty/subject data and
 * satisfaction statistics, and merging them into one MyInfoState. A shared refresh trigger drives
 * all three loads: it fires once when collection starts and again on refresh(). transformLatest
 * cancels a load still running when a new trigger arrives. Actions sent to onAction reach myInfo
 * through a conflated channel, and events exposes a brief refreshing flag.
 */
package com.tortario.qandateacher.presentation.main

import androidx.lifecycle.ViewModel
import app.mainscreen.MainPresenter
import app.mainscreen.MyInfoState
import app.model2.Teacher
import app.model2.TeacherStatistics
import app.model2.UserRepository
import app.result.Result
import app.result.asResult
import usecase.MeQueryUseCase
import timber.log.Timber
import viewmodel.MyInfoEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

@HiltViewModel
class MainMyInfoViewModelImpl @Inject constructor(
    private val meQueryUseCase: MeQueryUseCase,
    private val meRepository: UserRepository
) : ViewModel(), MainPresenter {


    /**
     * The flag is true for 300 ms after refresh() and does not track when the loads actually
     * finish.
     */
    private val _isRefreshingFlow = MutableStateFlow<Boolean>(false )
    private val isRefreshingFlow: StateFlow<Boolean> = _isRefreshingFlow.asStateFlow()
    override val events: StateFlow<Boolean> = isRefreshingFlow

    /**
     * There is no replay, so a trigger sent while nothing collects is lost. One buffer slot with
     * DROP_OLDEST means tryEmit never fails, and rapid calls collapse into the latest trigger.
     */
    private val _refreshFlow: MutableSharedFlow<Unit> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * CONFLATED keeps only the newest unread action, so an unread earlier action is replaced.
     */
    private val _navigationChannel: Channel<MyInfoEvent> = Channel(Channel.CONFLATED)
    private val _navigationFlow: Flow<MyInfoEvent> = _navigationChannel.receiveAsFlow()
    /**
     * This flow is cold, so each of the three loads gets its own initial emission whenever it is
     * collected.
     */
    private val refreshFlow: Flow<Unit> = flow<Unit> {
        emit (Unit) // initial emission so the data is loaded once before any refresh
        _refreshFlow.collect {
            emit(it)
        }
    }


    private val meFlow:Flow<Result<Teacher>> = refreshFlow.transformLatest {
        // MeQueryUseCase built with kind 1 answers getMe, so the value is a Teacher.
        val result :Result<Teacher> = withContext(Dispatchers.IO) {
            meQueryUseCase.invoke().map { it as Teacher }
        }.asResult()
        emit(result)
    }

    // 특기/과목 확인
    private val myReviewFlow = refreshFlow.transformLatest {
        // A thrown error is logged and then handed on as a Result through asResult, so it does not
        // end the flow.
        val result = runCatching {
            meRepository.fetchSpecialtySubject()
        }
        result.onFailure {
            Timber.e(it)
        }
        emit(result.asResult())


    }
     /**
      * Each value from the repository becomes a Success. An upstream exception emits one Error and
      * ends this collection until the next trigger. flowOn moves only the repository flow onto IO.
      */
     private val myStatisticFlow :Flow<Result<TeacherStatistics>> = refreshFlow.transformLatest {

         meRepository.observeSatisfaction()
     .flowOn(Dispatchers.IO)
     .catch {
         this@transformLatest.emit(Result.Error(it))
     }.collect{
             emit(Result.Success(it))
         }

    }


    /**
     * The inner WhileSubscribed(0) stops each load as soon as combine stops collecting. The outer
     * 3000 ms keeps everything alive across short unsubscribes.
     */
    private  val uiState : StateFlow<MyInfoState> = combine(
        meFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(0), Result.Loading),
        myReviewFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(0), Result.Loading),
        myStatisticFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(0), Result.Loading)
    ) { meResult, myReviewResult, myStatisticResult  ->
        when {
            // Example: Success, Error, Loading gives Loading, because Loading is checked before
            // the fallback. Success, Error, Success gives Empty.
            meResult is Result.Success && myReviewResult is Result.Success && myStatisticResult is Result.Success ->
                MyInfoState.MyInfo(meResult.data, myReviewResult.data, myStatisticResult.data)
            meResult is Result.Loading || myReviewResult is Result.Loading || myStatisticResult is Result.Loading ->
                MyInfoState.Loading
            else -> MyInfoState.Empty
        }
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(3000), MyInfoState.Loading)


    override val state: StateFlow<MyInfoState> = uiState
    override fun onAction(action: MyInfoEvent) {
        _navigationChannel.trySend(action)
    }

    override val myInfo: Flow<MyInfoEvent> = _navigationFlow

    /**
     * tryEmit does not suspend, and the flag timing runs independently of the reload it triggers.
     */
    override fun refresh() {
        _refreshFlow.tryEmit(Unit)
        viewModelScope.launch {
            _isRefreshingFlow.value=true
            delay(300)
            _isRefreshingFlow.value=false
        }
    }

}
