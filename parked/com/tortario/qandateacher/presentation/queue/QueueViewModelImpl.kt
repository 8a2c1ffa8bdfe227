package com.tortario.qandateacher.presentation.queue

import android.annotation.SuppressLint
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AdjustEvent2
import app.analytics.AdjustTracker
import app.model2.QuestionCoin
import app.model2.UserRepository
import app.prefs.TeacherPrefs
import app.qanda.api.QuestionRuleApi
import app.qanda.api.SchoolGradeRepository
import app.queue.ErrorCode
import app.queue.QueueViewModel
import app.question.HideCoinInfo
import app.question.Question
import app.question.QueueQuestion
import app.result.Result
import com.tortario.qandateacher.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import network.NetworkStatus
import text.StringLookup
import logging.Logger2
import language.LanguageFilter
import app.queue.SupportedLanguage

@SuppressLint("StaticFieldLeak")
@HiltViewModel
class QueueViewModelImpl @Inject constructor(
    private val languageFilter: LanguageFilter,
    private val queueQuestionRepository: QuestionRuleApi,
    private val meRepository: UserRepository,
    private val schoolGradeRepository: SchoolGradeRepository,
    private val localStore: TeacherPrefs,
    private val adjustTracker: AdjustTracker,
    private val resourceProvider: StringLookup,
    private val networkUtils: NetworkStatus,
    savedStateHandle: SavedStateHandle
) : ViewModel(), QueueViewModel, NetworkStatus by networkUtils {
    private val _loadingState = MutableStateFlow<Result<Unit>>(Result.Loading)
    private val loadingState = _loadingState.asStateFlow()

    private val _currentQuestion = MutableStateFlow<Question?>(null)
    private val currentQuestion = _currentQuestion.asStateFlow()

    /**
     * Toasts sent while nothing collects are dropped, since there is no replay.
     */
    private val _toastEvents = MutableSharedFlow<String>()
    private val toastEvents = _toastEvents.asSharedFlow()

    private val _queueIndex = MutableStateFlow(-100)
    private val queueIndex = _queueIndex.asStateFlow()

    private val _coinResult = MutableStateFlow<Result<QuestionCoin>>(Result.Loading)
    private val coinResult = _coinResult.asStateFlow()

    private val _errorEvents = MutableSharedFlow<Pair<Throwable, ErrorCode>>()
    private val errorEvents = _errorEvents.asSharedFlow()

    private val _isLoading = MutableStateFlow(false)

    private val _animationTime = MutableStateFlow(0L)
    private val animationTime = _animationTime.asStateFlow()

    /**
     * With subscribers present, tryEmit succeeds while fewer than 2 values are buffered and
     * otherwise returns false, dropping the value, while emit suspends until there is room. With
     * no subscribers, both drop the value at once.
     */
    private var stateEvents = MutableSharedFlow<QueueViewModel.State>(
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    private var questionId: Long = 0
    private var questionRuleCoin: HideCoinInfo? = null
    private var _queueCount = MutableStateFlow(0)

    /**
     * No replay and no buffer: emit suspends until every subscriber takes the event, and events
     * sent while nobody collects are lost.
     */
    private val _eventFlow = MutableSharedFlow<QueueViewModel.Event>()
    private val eventFlow = _eventFlow.asSharedFlow()

    private var reportChecked: Boolean = true

    init {
        // An absent "filter" key falls back to an empty string, which is passed on unchanged.
        val filter = savedStateHandle.get<String>("filter") ?: ""
        queueQuestionRepository.filter = filter
    }

    override fun validateReasons(teachableLanguages: List<SupportedLanguage>): Boolean {
        // True when at least one language is supported, and false for an empty list.
        return teachableLanguages.firstOrNull { languageFilter.isSupported(it) } != null
    }

    override fun getReportFlow(): StateFlow<Question?> = currentQuestion

    override fun getToastState(): MutableStateFlow<Int> = _queueCount

    override fun startCoinAnimation() {
        viewModelScope.launch {
            _animationTime.value = System.currentTimeMillis()
        }
    }

    override fun getReason(): String {
        // A missing question or author yields "".
        var reasonText = getCurrentQuestion()?.author?.let { profile ->
            var txt = profile.nickname
            val grade = profile.grade
            if (grade != null) {
                // A count of -1 leaves out the grade line. Otherwise the count is formatted into
                // the label for that grade.
                if (schoolGradeRepository.getRemainingCount(grade) != -1) {
                    txt += "\n${
                        String.format(
                            resourceProvider.resolve(
                                schoolGradeRepository.getLabelResId(
                                    grade
                                )
                            ), schoolGradeRepository.getRemainingCount(grade)
                        )
                    }"
                }
                // Only the en_US locale appends the extra line for grades 14 and 15, after the
                // count line.
                if (localStore.getLocale() == "en_US") {
                    when (grade) {
                        14 -> {
                            txt += "\n${resourceProvider.getString(R.string.grade_en_post_graduation)}"
                        }
                        15 -> {
                            txt += "\n${resourceProvider.getString(R.string.grade_en_undergraduate)}"
                        }
                    }
                }
            }
            return@let txt
        } ?: ""
        return reasonText
    }

    override fun passQueueData() {
        viewModelScope.launch {
            // tryEmit never suspends and its result is ignored, so this Idle is lost when the
            // buffer is full.
            stateEvents.tryEmit(QueueViewModel.State.Idle)
            val question = currentQuestion.value ?: return@launch
            _isLoading.value = true
            try {
                val queue = queueQuestionRepository.passQuestion(
                    question.id,
                    reportChecked
                )
                // This runs in its own coroutine and does not block startQueueCheck.
                updateMyAvailableCoin()
                startQueueCheck(queue)
            } catch (e: Throwable) {
                _errorEvents.emit(Pair(e, ErrorCode.QUEUE_PASS_ERROR))
            }
            _isLoading.value = false
        }
    }

    override fun requestQuestion(isChecked: Boolean) {
        // Stored before launching so that later pass and skip calls send the same flag.
        reportChecked = isChecked
        viewModelScope.launch {
            _isLoading.value = true
            val queue = try {
                // The rule is stored before the queue fetch so that updateMyAvailableCoin below
                // signs the pay with this question's rule.
                questionRuleCoin = queueQuestionRepository.getQuestionRuleCoin()
                queueQuestionRepository.fetchQuestionQueue(skipWarning = isChecked)
            } catch (e: Throwable) {
                _errorEvents.emit(Pair(e, ErrorCode.QUEUE_REQUEST_ERROR))
                return@launch
            }
            // emit suspends here until a slot frees, so the coin update and queue check wait for
            // Idle to be accepted.
            stateEvents.emit(QueueViewModel.State.Idle)
            updateMyAvailableCoin()
            startQueueCheck(queue)
            _isLoading.value = false
        }
    }

    override fun getEvents(): MutableSharedFlow<QueueViewModel.State> = stateEvents

    override fun getGiveUpFlow() = coinResult

    override fun getCurrentQuestion(): Question? = _currentQuestion.value

    override fun getStates(): StateFlow<Long> = animationTime

    override fun getQuestionInfo(): HideCoinInfo? = questionRuleCoin

    override fun getSkipFlow(): StateFlow<Boolean> = _isLoading.asStateFlow()

    override fun getRetryFlow(): StateFlow<Int> = queueIndex

    override fun getRevertFlow(): StateFlow<Result<Unit>> = loadingState

    override fun getQueueState(): SharedFlow<QueueViewModel.Event> = eventFlow

    override fun getQuestionId(): Long = questionId

    override fun getQueueLiveData(): SharedFlow<Pair<Throwable, ErrorCode>> = errorEvents

    override fun getSelectedReasons(): Flow<String> = toastEvents

    override fun sendToast(idx: Int) {
        viewModelScope.launch {
            _toastEvents.emit(resourceProvider.getString(idx))
        }
    }

    override fun updateMyAvailableCoin(isHideReport: Boolean, isAutomated: Boolean) {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                val profit = meRepository.fetchPointCount()
                val rule = questionRuleCoin
                // With expectedPay 100 and hidePenalty 20: a hide gives "- 120", automated gives
                // "+ 100", otherwise "- 100". isHideReport wins over isAutomated. Without a rule
                // the text is "" and plus is 0.
                val signedPay = when {
                    rule != null ->
                        if (isHideReport)
                            "- ${rule.expectedPay + rule.hidePenalty}"
                        else if (isAutomated)
                            "+ ${rule.expectedPay}"
                        else
                            "- ${rule.expectedPay}"
                    else -> ""
                }
                val plus = rule?.expectedPay ?: 0L
                _coinResult.value = Result.Success(QuestionCoin(signedPay, profit, plus))
            } catch (e: Throwable) {
                // A failure is only logged, so coinResult keeps its previous value.
                Logger2.error(e)
            }
            _isLoading.value = false
        }
    }

    override fun clearQueue() {
        meRepository.clearCache()
    }

    override fun refetchQueue() {
        // requireNotNull throws when there is no current question or it has no subjectText.
        adjustTracker.track(
            AdjustEvent2.ANSWER_TRY, mapOf(
                "locale" to localStore.getLocale(),
                "subject" to requireNotNull(currentQuestion.value?.subjectText)
            )
        )
    }

    override fun hideQuestion() {
        viewModelScope.launch {
            stateEvents.tryEmit(QueueViewModel.State.Idle)
            val question = currentQuestion.value ?: return@launch
            _isLoading.value = true
            try {
                // The hide penalty is applied to the shown coins before skipQuestion is called, so
                // it is computed even if the skip then fails.
                updateMyAvailableCoin(isHideReport = true)
                val queue = queueQuestionRepository.skipQuestion(
                    question.id,
                    reportChecked
                )
                startQueueCheck(queue)
            } catch (e: Throwable) {
                _errorEvents.emit(Pair(e, ErrorCode.HIDE_QUEUE_ERROR))
            }
            _isLoading.value = false
        }
    }

    override fun isConnected(): Boolean {
        return networkUtils.isConnected()
    }

    override fun sendAction(event: QueueViewModel.Event) {
        viewModelScope.launch {
            sendEvent(event)
        }
    }

    override fun sendEvent(event: QueueViewModel.Event) {
        viewModelScope.launch {
            _eventFlow.emit(event)
        }
    }

    override fun isLoading(): Boolean {
        return reportChecked
    }

    override fun setQuestionId(id: Long) {
        questionId = id
    }

    private fun startQueueCheck(queue: QueueQuestion) {
        viewModelScope.launch {
            // Runs in viewModelScope, so the check is cancelled when the view model is cleared.
            queue.checkQueueFlow(this@QueueViewModelImpl)
        }
    }
}
