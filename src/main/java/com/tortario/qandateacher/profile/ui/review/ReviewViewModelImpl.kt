package com.tortario.qandateacher.profile.ui.review

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max
import app.model2.Teacher
import app.question.Review
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import timber.log.Timber
import accounts.repo.StudentRepository
import app.review2.ReviewContract
import app.review2.ReviewContract.ReviewEvent
import usecase.MeQueryUseCase

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ReviewViewModelImpl @Inject constructor(
    private val profileRepository: StudentRepository,
    private val meQueryUseCase: MeQueryUseCase,
) : ViewModel(), ReviewContract {

    /**
     * Set each time the profile is loaded. It sets the indicator delay below: 100 ms after a
     * refresh the delay is 200 ms, and from 300 ms after it there is no delay.
     */
    var lastRefreshTime: Long = 0

    private val _isLoading = MutableStateFlow(false)
    override val isLoading = _isLoading.asStateFlow()

    /**
     * This flow has no replay and no buffer, so a request made while nothing collects
     * refreshTrigger is dropped.
     */
    private val retryRequests = MutableSharedFlow<Unit>()

    // Emits once when collected, then again on every refresh request
    private val refreshTrigger = flow {
        emit(Unit)
        emitAll(retryRequests)
    }

    /**
     * transformLatest cancels an in-flight profile query when a newer trigger arrives. A failed
     * query is logged and clears the loading flag; the next refresh request tries it again.
     */
    private val me = refreshTrigger.transformLatest {
        lastRefreshTime = SystemClock.elapsedRealtime()
        val me = try {
            withContext(Dispatchers.IO) {
                meQueryUseCase.execute() as Teacher
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            _isLoading.value = false
            return@transformLatest
        }
        emit(me)
    }

    /**
     * Each new profile restarts this block with a fresh paging flow for me.id.
     */
    override val pagingItems = me.transformLatest { me ->
        val reviewFlow = profileRepository.getStudent(me.id)
            .cachedIn(viewModelScope)
            .catch {
                // Errors from the paging flow are handed to Timber.e and do not reach
                // collectors.
                Timber.e(it)
            }
            .onEach {
                // Keeps the refresh indicator shown for a short moment before hiding it
                delay(max(0L, 300L - (SystemClock.elapsedRealtime() - lastRefreshTime)))
                // Every page emission clears the loading flag.
                _isLoading.value = false
            }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(3000),
                PagingData.empty(),
            )
        emit(MeReview(reviewFlow, me.id.toLong()))
    }

    /**
     * With one extra slot and DROP_OLDEST, tryEmit never fails. A slow collector loses the older
     * event.
     */
    private val _events = MutableSharedFlow<ReviewEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override val events = _events.asSharedFlow()

    override fun refresh() {
        viewModelScope.launch {
            // Set before emitting so the indicator shows even while the profile query runs.
            _isLoading.value = true
            retryRequests.emit(Unit)
        }
    }
    override fun onEvent(event: ReviewEvent) {
        _events.tryEmit(event)
    }

    data class MeReview(
        val reviewFlow: Flow<PagingData<Review>>,
        val meId: Long
    )
}
