/*
 * Holds a teacher's place in a question queue: it fetches a question to hold, passes or hides it,
 * and keeps the coin balance and its signed cost label up to date for the screen. requestQuestion
 * first loads the coin rule and then the question, and hands the result to checkQueueQuestion.
 * passQueueData and submitReport act on the held question and route their result the same way.
 * Each action resets the state stream to Idle and refreshes coins, and failures go to the error
 * stream with a code. Several coroutines share one loading flag, and the stored report flag is
 * sent with every queue request.
 */
package com.tortario.qandateacher.presentation.queue

import android.annotation.SuppressLint
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.QuestionCoin
import app.model2.UserRepository
import app.prefs.TeacherPrefs
import app.qanda.api.GradeLabelApi
import app.qanda.api.QuestionRuleApi
import app.queue.ErrorCode
import app.queue.QueueViewModel
import app.queue.checkQueueQuestion
import app.queue.giveUp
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
import logging.Logs
import language.LanguageFilter
import language.SupportedLanguage
import tracking.AdjustEvent2
import tracking.AdjustTracker

@SuppressLint("StaticFieldLeak")
@HiltViewModel
class QueueViewModelImpl @Inject constructor(
    private val languageFilter: LanguageFilter,
    internal val queueQuestionRepository: QuestionRuleApi,
    private val meRepository: UserRepository,
    private val schoolGradeRepository: GradeLabelApi,
    private val localStore: TeacherPrefs,
    private val adjustTracker: AdjustTracker,
    internal val resourceProvider: StringLookup,
    private val networkUtils: NetworkStatus,
    savedStateHandle: SavedStateHandle
) : ViewModel(), QueueViewModel {
    /**
     * Starts as Loading and is exposed read-only as revertFlow.
     */
    internal val questionList = MutableStateFlow<Result<List<app.queue.Question>>>(Result.Loading)

    /**
     * Null until a question is held; passQueueData and submitReport do nothing while it is null.
     */
    internal val _currentQuestion = MutableStateFlow<Question?>(null)

    /**
     * Has no replay or buffer, so a toast emitted while nothing collects is dropped.
     */
    internal val toastChannel = MutableSharedFlow<String?>()

    /**
     * Seconds the held question stays held; -100 until a question is held and after giving up.
     */
    internal val remainingCount = MutableStateFlow(-100)

    /**
     * Stays Loading until the first successful coin refresh; a failed refresh leaves the last
     * value in place.
     */
    private val _coinResult = MutableStateFlow<Result<QuestionCoin>>(Result.Loading)
    private val coinResult = _coinResult.asStateFlow()

    /**
     * Like the toast stream, this has no buffer, so errors emitted with no collector are lost.
     */
    internal val errorChannel = MutableSharedFlow<Pair<Throwable, ErrorCode>>()

    /**
     * Several coroutines write this flag, so whichever finishes last decides its value.
     */
    private val _isLoading = MutableStateFlow(false)

    /**
     * Epoch milliseconds of the last startCoinAnimation call; 0 before any call.
     */
    private val _animationTime = MutableStateFlow(0L)
    private val animationTime = _animationTime.asStateFlow()

    /**
     * tryEmit fails and drops the value once the two buffer slots are full while a collector lags;
     * emit suspends instead.
     */
    internal var stateEvents = MutableSharedFlow<QueueViewModel.State>(
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    private var questionId_: Long = 0
    /**
     * Replaced on each requestQuestion; if that fetch throws, the previous rule stays.
     */
    private var questionRuleCoin: HideCoinInfo? = null
    /**
     * The question page shown, 0 for the first.
     */
    internal val queueIndex = MutableStateFlow(0)

    /**
     * Emitted from handleEvent inside a launched coroutine, so callers never suspend.
     */
    private val _eventFlow = MutableSharedFlow<QueueViewModel.Event>()
    private val eventFlow = _eventFlow.asSharedFlow()

    /**
     * Defaults to true and is sent with every fetch, pass and hide request.
     */
    private var reportChecked: Boolean = true

    init {
        // If the saved state has no "filter" key, an empty string is passed on.
        val filter = savedStateHandle.get<String>("filter") ?: ""
        queueQuestionRepository.setPendingKeys(filter)
    }

    /**
     * Returns true if at least one language passes the filter; an empty list gives false.
     */
    override fun validateReasons(teachableLanguages: List<SupportedLanguage>): Boolean {
        return teachableLanguages.firstOrNull { languageFilter.isSupported(it) } != null
    }

    override val reportFlow: StateFlow<Question?> = _currentQuestion.asStateFlow()

    /**
     * Hands out the page index flow itself, so callers can change the page.
     */
    override val toastState: MutableStateFlow<Int> = queueIndex

    override fun startCoinAnimation() {
        viewModelScope.launch {
            _animationTime.value = System.currentTimeMillis()
        }
    }

    /**
     * Starts from the author's nickname and adds lines below it; with no held question or author
     * the result is "".
     */
    override val reason: String get() {
        var reasonText = currentQuestion?.author?.let { profile ->
            var txt = profile.nickname
            val grade = profile.grade
            if (grade != null) {
                // A result of -1 means there is no localized grade, so the formatted grade line is
                // skipped.
                if (schoolGradeRepository.toLocalizedGrade(grade) != -1) {
                    txt += "\n${
                        String.format(
                            resourceProvider.resolve(
                                schoolGradeRepository.getGradeLabelRes(
                                    grade
                                )
                            ), schoolGradeRepository.toLocalizedGrade(grade)
                        )
                    }"
                }
                // Only the en_US locale adds these labels, and they can follow the formatted line.
                // For example, grade 15 with no localized grade gives the nickname plus the
                // undergraduate line.
                if (localStore.locale == "en_US") {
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
            // tryEmit runs before the null check, so Idle is sent even when no question is held.
            stateEvents.tryEmit(QueueViewModel.State.Idle)
            val question = _currentQuestion.value ?: return@launch
            _isLoading.value = true
            try {
                // Any throwable here or from the follow-up calls is reported as QUEUE_PASS_ERROR.
                val queue = queueQuestionRepository.passQuestion(
                    question.id,
                    reportChecked
                )
                updateMyAvailableCoin()
                startQueueCheck(queue)
            } catch (e: Throwable) {
                errorChannel.emit(Pair(e, ErrorCode.QUEUE_PASS_ERROR))
            }
            _isLoading.value = false
        }
    }

    fun requestQuestion(isChecked: Boolean) {
        // Stored first so that later pass and hide calls reuse the same flag.
        reportChecked = isChecked
        viewModelScope.launch {
            _isLoading.value = true
            val queue = try {
                // The rule is fetched before the question so that updateMyAvailableCoin below
                // prices with the new rule.
                questionRuleCoin = queueQuestionRepository.getQuestionRuleCoin()
                queueQuestionRepository.fetchQuestion(isChecked)
            } catch (e: Throwable) {
                _isLoading.value = false
                errorChannel.emit(Pair(e, ErrorCode.QUEUE_REQUEST_ERROR))
                return@launch
            }
            stateEvents.emit(QueueViewModel.State.Idle)
            updateMyAvailableCoin()
            // Runs outside the try, so a failure here is not turned into an error event.
            startQueueCheck(queue)
            _isLoading.value = false
        }
    }

    override val events: MutableSharedFlow<QueueViewModel.State> get() = stateEvents

    override val giveUpFlow: StateFlow<Result<QuestionCoin>> = coinResult

    override val currentQuestion: Question? get() = _currentQuestion.value

    override val states: StateFlow<Long> = animationTime

    override val questionInfo: HideCoinInfo? get() = questionRuleCoin

    override val skipFlow: StateFlow<Boolean> = _isLoading.asStateFlow()

    override val retryFlow: StateFlow<Int> = remainingCount.asStateFlow()

    override val revertFlow: StateFlow<Result<List<app.queue.Question>>> = questionList.asStateFlow()

    override val queueState: SharedFlow<QueueViewModel.Event> = eventFlow

    override val questionId: Long get() = questionId_

    override val queueLiveData: SharedFlow<Pair<Throwable, ErrorCode>> = errorChannel.asSharedFlow()

    override val selectedReasons: Flow<String?> = toastChannel.asSharedFlow()

    override fun sendToast(idx: Int) {
        viewModelScope.launch {
            toastChannel.emit(resourceProvider.getString(idx))
        }
    }

    /**
     * Launches its own coroutine, so callers don't wait for it. With viewCoin 10 and hideCoin 5, a
     * hide gives "- 15", an automated call "+ 10" and otherwise "- 10". isHideReport wins over
     * isAutomated, and with no rule the label is "" and the plus value is 0.
     */
    fun updateMyAvailableCoin(isHideReport: Boolean = false, isAutomated: Boolean = false) {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                val profit = meRepository.fetchPointCount()
                val rule = questionRuleCoin
                val signedPay = when {
                    rule != null ->
                        if (isHideReport)
                            "- ${rule.viewCoin + rule.hideCoin}"
                        else if (isAutomated)
                            "+ ${rule.viewCoin}"
                        else
                            "- ${rule.viewCoin}"
                    else -> ""
                }
                val plus = rule?.viewCoin ?: 0L
                _coinResult.value = Result.Success(QuestionCoin(profit, signedPay, plus))
            } catch (e: Throwable) {
                // Failures are only logged and never reach the error stream.
                Logs.logThrowable(e)
            }
            _isLoading.value = false
        }
    }

    override fun clearQueue() {
        meRepository.clearCache()
    }

    /**
     * requireNotNull throws IllegalArgumentException before tracking when no question is held or
     * its subject text is null.
     */
    override fun refetchQueue() {
        adjustTracker.trackEvent(
            AdjustEvent2.ANSWER_TRY, mapOf(
                "locale" to localStore.locale,
                "subject" to requireNotNull(_currentQuestion.value?.subjectText)
            )
        )
    }

    override fun submitReport() {
        viewModelScope.launch {
            stateEvents.tryEmit(QueueViewModel.State.Idle)
            val question = _currentQuestion.value ?: return@launch
            _isLoading.value = true
            try {
                // Launched before hideQuestion with the hide cost, so the balance it reads may
                // come from before the hide finishes.
                updateMyAvailableCoin(isHideReport = true)
                val queue = queueQuestionRepository.hideQuestion(
                    question.id,
                    reportChecked
                )
                startQueueCheck(queue)
            } catch (e: Throwable) {
                errorChannel.emit(Pair(e, ErrorCode.HIDE_QUEUE_ERROR))
            }
            _isLoading.value = false
        }
    }

    override fun isConnected(): Boolean {
        return networkUtils.isConnected()
    }

    /**
     * Back from the queue: the held question is given back, then onFinished runs.
     */
    override fun sendAction(onFinished: () -> Unit) {
        giveUp(onFinished)
    }

    override fun handleEvent(event: QueueViewModel.Event) {
        viewModelScope.launch {
            _eventFlow.emit(event)
        }
    }

    /**
     * Returns the stored report flag, not the loading flag.
     */
    override fun isLoading(): Boolean {
        return reportChecked
    }

    override fun setQuestionId(id: Long) {
        questionId_ = id
    }

    override fun setReportChecked(reason: Boolean?) {
        // Null counts as false.
        reportChecked = reason == true
    }

    override fun checkQueue() = requestQuestion(reportChecked)

    /**
     * A question that can no longer be answered here: the next one is fetched.
     */
    override fun onQueueFinished() = requestQuestion(reportChecked)

    /**
     * Writes the shared loading flag directly, and an in-flight coroutine may overwrite it.
     */
    override fun update(isLoading: Boolean, isProcessing: Boolean) {
        _isLoading.value = isLoading
    }

    /**
     * Every fetched, passed or hidden queue result goes through here to checkQueueQuestion.
     */
    private fun startQueueCheck(queue: QueueQuestion) {
        checkQueueQuestion(queue)
    }
}
