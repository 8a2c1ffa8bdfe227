/*
 * Holds the chat screen's state and wires connection changes to starting the answer session. The
 * transceiver's isConnected flow is collected into ConnectionCollector, which calls startAction
 * while the start action is unsent. A timer polls the same flag every 10 s and posts it to
 * LiveData. The view model also loads the current teacher and uploads chat images for the
 * activity's callbacks.
 */
package com.tortario.qandateacher.presentation.chat

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.click.ChatItemModel
import app.ui.click.ChatUiModelProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.upload.ImageUploadType
import app.chat.ChatNoop
import app.chat.observers.ChatState
import app.chat.observers.ChatTransceiver
import app.chat.observers.StartActionDelayCoroutine
import app.chat.observers.TypingTimeoutTask
import app.prefs.TeacherPrefs
import app.qanda.api.ChatUrlRepository
import app.qanda.api.RemoteStringSource
import app.remoteconfig.RemoteConfigQuery
import app.entity.CardInfo
import logging.Logs
import timber.log.Timber
import app.data.ImageUploadRepository
import app.model2.UserRepository
import java.io.File
import java.util.Timer
import java.util.TimerTask

@HiltViewModel
class ChatViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    val localStore: TeacherPrefs,
    private val imageUploadRepository: ImageUploadRepository,
    val constantRepository: RemoteStringSource,
    val meRepository: UserRepository,
    val chatUrlRepository: ChatUrlRepository,
    val chatViewState: ChatTransceiver
) : ViewModel() {

    /**
     * Shared with ConnectionCollector, ChatActionRunner and startAction; it carries
     * startActionSent, retryCount, currentUserId and solvingTimeSubmitted across calls.
     */
    val chatRoomState = ChatState()

    /**
     * A non-daemon timer thread that onCleared cancels, ending the polling.
     */
    val timer: Timer = Timer(false)
    var typingTimerTask: TypingTimeoutTask? = null

    val connectionLiveData: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // The first check runs after 5 s, then every 10 s.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (!isConnected()) {
                    Logs.logMessage("chat connection ${chatRoomState.chatRoomUrl} connected=${isConnected()}")
                }
                // postValue is used because this runs on the timer thread, not the main thread.
                connectionLiveData.postValue(isConnected())
            }
        }, 5000, 10000)

        //connection bridging
        viewModelScope.launch {
            // collect suspends for the life of viewModelScope, so every connection change reaches
            // ConnectionCollector until the view model is cleared.
            chatViewState.isConnected.collect(ConnectionCollector(this@ChatViewModel))
        }
    }

    var messages: ArrayList<ChatItemModel> = ArrayList()
    /**
     * Must be assigned before an upload succeeds in chat mode 1, or UploadSuccessHandler throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chatUiModelProvider: ChatUiModelProvider

    override fun onCleared() {
        timer.cancel()
    }

    /** true while the teacher is typing; ChatBooleanCollector sends it as the typing status. */
    val connectionState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** Loads the teacher, then hands their id to [onSuccess]; a failure goes to [onError]. */
    fun initialize(onSuccess: (Int) -> Unit, onError: (Throwable) -> Unit) {
        viewModelScope.launch {
            runCatching { meRepository.getMe() }
                .onSuccess {
                    // The id is stored before the callback runs, so code started from onSuccess
                    // already sees it.
                    chatRoomState.currentUserId = it.id
                    onSuccess(it.id)
                }
                .onFailure(onError)
        }
    }

    suspend fun uploadImage(
        imageFile: File,
        onUploadSuccess: (CardInfo) -> Unit,
        onUploadError: (Throwable) -> Unit,
    ) {
        // runCatching routes the outcome to exactly one of the two callbacks.
        runCatching { imageUploadRepository.upload(imageFile, ImageUploadType.QUESTION_CHAT) }
            .onFailure(onUploadError)
            .onSuccess(onUploadSuccess)
    }

    fun isConnected(): Boolean {
        // Reads the StateFlow's current value without suspending, so the timer thread can call it.
        return chatViewState.isConnected.value
    }

    companion object {
        fun startAction(model: ChatViewModel) {
            // startActionSent takes whatever sendMessage returns; when disconnected, that is the
            // result of sending ChatNoop.
            model.chatRoomState.startActionSent = if (model.isConnected()) {
                val ocrStartOn = model.localStore.getBoolean("ocr_start_on", true)
                model.chatViewState.sendMessage(
                    RemoteConfigQuery.RemoteConfigQueryAlpha.buildQuery(
                        option = "answer\$start_answer",
                        extraArguments = buildJsonObject {
                            // With the default of true nothing is added, so extraArguments is an
                            // empty object.
                            if (!ocrStartOn) put("skip_ocr", true)
                        }
                    )
                )
            } else {
                model.chatViewState.sendMessage(ChatNoop)
            }
            // Retries only when the send failed while connected. Counts 0, 1 and 2 each allow one
            // more delayed attempt, so at most three retries happen.
            if (!model.chatRoomState.startActionSent && model.chatRoomState.retryCount < 3) {
                if (model.isConnected()) {
                    model.chatRoomState.retryCount++
                    model.viewModelScope.launch { StartActionDelayCoroutine(model).run() }
                }
            }
            // After the third retry, every later call that still has not sent the start action
            // logs this error again.
            if (model.chatRoomState.retryCount >= 3) {
                if (!model.chatRoomState.startActionSent) {
                    Timber.e("startAction Fail - chatroom Url - ${model.chatRoomState.chatRoomUrl}")
                }
            }
        }
    }
}
