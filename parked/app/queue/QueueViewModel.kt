package app.queue

import app.compose.viewmodel.BaseViewModel
import app.language.SupportedLanguage
import app.question.HideCoinInfo
import app.question.Question
import app.question.QueueQuestion
import fs.a1_2
import fs.c1_2
import fs.d1_2
import fs.n1_2
import fs.z0_2

/**
 * Contract for the queue screen's view model: exposes queue, report and loading state and accepts
 * Events from the UI.
 */
interface QueueViewModel : BaseViewModel {
    val queueState : z0_2<QueueQuestion>
    val currentQuestion : Question
    val questionInfo : HideCoinInfo
    val questionId : Long
    val queueLiveData : z0_2<Boolean>
    val isConnected : Boolean

    val selectedReasons : c1_2<String>

    val reportFlow : a1_2

    val isLoading : Boolean
    val events : d1_2<QueueViewModel.Event>
    val states: a1_2

    val toastState : n1_2

    fun setReportChecked(reason : Boolean)

    fun setQuestionId(reason : Long)

    fun setQueueIndex(reason : Int)

    fun handleEvent(event : QueueViewModel.Event)

    fun refetchQueue()

    fun sendAction(event: QueueViewModel.Event)

    fun checkQueue()

    fun submitReport()

    fun clearQueue()

    val reason : String

    val skipFlow : a1_2

    val giveUpFlow : a1_2

    val retryFlow : a1_2

    val revertFlow : a1_2

    /**
     * Callers omitting a flag pass false for it.
     */
    fun update(isLoading: Boolean = false, isProcessing: Boolean = false)

    /**
     * Each state is a single object, so states compare by identity.
     */
    sealed class State {
        object Idle : State()
        object Success : State()
        object Loading : State()
        object Failure: State()
    }

    /**
     * UI actions passed to handleEvent or sendAction.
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
