/*
 * Declares what a queue screen's view model exposes to its UI: flows for queue events, states,
 * toasts, reports, skip, give-up, retry and revert results, plus actions to check, refetch,
 * submit, clear and report on the queue. The extension functions in this package work on
 * implementations of it.
 */
package app.queue

import app.compose.viewmodel.BaseViewModel
import app.model2.QuestionCoin
import app.question.HideCoinInfo
import app.question.Question
import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import language.SupportedLanguage

interface QueueViewModel : BaseViewModel {
    val queueState : SharedFlow<QueueViewModel.Event>
    val currentQuestion : Question?
    val questionInfo : HideCoinInfo?
    val questionId : Long
    val queueLiveData : SharedFlow<Pair<Throwable, ErrorCode>>
    fun isConnected() : Boolean

    val selectedReasons : Flow<String?>

    val reportFlow : StateFlow<Question?>

    fun isLoading() : Boolean
    val events : MutableSharedFlow<QueueViewModel.State>
    val states: StateFlow<Long>

    val toastState : MutableStateFlow<Int>

    fun setReportChecked(reason : Boolean?)

    fun setQuestionId(reason : Long)

    fun sendToast(idx : Int)

    fun handleEvent(event : QueueViewModel.Event)

    fun refetchQueue()

    fun sendAction(onFinished: () -> Unit)

    fun checkQueue()

    fun submitReport()

    fun clearQueue()

    val reason : String

    val skipFlow : StateFlow<Boolean>

    val giveUpFlow : StateFlow<Result<QuestionCoin>>

    val retryFlow : StateFlow<Int>

    /**
     * This app.queue.Question is the image-or-text part type built by checkQueueQuestion, not the
     * app.question.Question used by currentQuestion and reportFlow.
     */
    val revertFlow : StateFlow<Result<List<app.queue.Question>>>

    fun passQueueData()

    fun startCoinAnimation()

    /**
     * Calling update() with no arguments passes false for both flags.
     */
    fun update(isLoading: Boolean = false, isProcessing: Boolean = false)

    /**
     * Each state is a singleton object, so a when over State needs no else branch; giveUp emits
     * Failure.
     */
    sealed class State {
        object Idle : State()
        object Success : State()
        object Loading : State()
        object Failure: State()
    }

    /**
     * Singleton events carried by queueState and passed to handleEvent.
     */
    sealed class Event {
        object Retry: Event()
        object Submit: Event()
        object Confirm: Event()
        object Cancel: Event()
        object Close: Event()
        object Skip : Event()
    }

    fun onQueueFinished()

    fun validateReasons(items : List<SupportedLanguage>) : Boolean
}
