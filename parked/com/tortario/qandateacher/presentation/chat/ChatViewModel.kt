package com.tortario.qandateacher.presentation.chat

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.click.ChatItemModel
import app.ui.click.ChatUiModelProvider
import diagnostics.ChatConnectionLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import media.ImageUploadType
import app.chat.observers.ChatRoomStatus
import app.chat.observers.ChatTransceiver
import app.chat.observers.StartActionDelayCoroutine
import app.chat.observers.TypingTimeoutTask
import app.prefs.TeacherPrefs
import app.qanda.api.ChatUrlRepository
import app.qanda.api.RemoteStringSource
import request.ChatRequest
import session.CardInfo
import timber.log.Timber
import upload.ImageUploadRepository
import app.model2.UserRepository
import java.io.File
import java.util.Timer
import java.util.TimerTask

class ChatViewModel
    (
    private val context: Context,
    private val localStore: TeacherPrefs,
    private val imageUploadRepository: ImageUploadRepository,
    private val constantRepository: RemoteStringSource,
    private val meRepository: UserRepository,
    private val chatUrlRepository: ChatUrlRepository,
    val chatViewState: ChatTransceiver,
    val chatRoomState: ChatRoomStatus
) : ViewModel() {

    // A non-daemon timer, so its thread keeps running until onCleared cancels it.
    private val timer: Timer = Timer(false)
    var typingTimeout: TypingTimeoutTask? = null

    init {
        // The first check runs after 5 s, then every 10 s. connectionLiveData is declared below
        // this block, so it is assigned only because the first run is delayed.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (!isConnected()) {
                    // A connection log is written only while disconnected.
                    ChatConnectionLog.log(context, chatRoomState.chatRoomUrl, isConnected())
                }
                // This runs on the timer thread, so the value is posted rather than set.
                connectionLiveData.postValue(!chatRoomState.statusMessage)
            }
        }, 5000, 10000)

        //connection bridging
        viewModelScope.launch {
            // A StateFlow hands its current value to a new collector, so the collector sees the
            // present connection state first.
            chatViewState.isConnected.collect(ConnectionCollector(this@ChatViewModel))
        }
    }

    private val connectionLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var messages: ArrayList<ChatItemModel> = ArrayList()
    lateinit var chatUiModelProvider: ChatUiModelProvider

    override fun onCleared() {
        timer.cancel()
    }

    private val connectionState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    suspend fun uploadImage(
        imageFile: File,
        onUploadSuccess: (CardInfo) -> Unit,
        onUploadError: (Throwable) -> Unit,
    ) {
        // Exactly one callback runs: onUploadError for any thrown failure, otherwise
        // onUploadSuccess.
        runCatching { imageUploadRepository.upload(imageFile, ImageUploadType.QUESTION_CHAT) }
            .onFailure(onUploadError)
            .onSuccess(onUploadSuccess)
    }

    fun isConnected(): Boolean {
        return chatViewState.isConnected.value
    }

    companion object {
        /**
         * Sends start_answer when connected, else a Noop. startActionSent records whether
         * sendMessage accepted the message.
         */
        fun startAction(model: ChatViewModel) {
            model.chatRoomState.startActionSent = if (model.chatRoomState.connected) {
                val ocrStartOn = model.localStore.getBoolean("ocr_start_on", true)
                model.chatViewState.sendMessage(
                    ChatRequest.Action.build(
                        action = "answer\$start_answer",
                        params = buildJsonObject {
                            // With the preference on, which is the default, params stays empty.
                            if (!ocrStartOn) put("skip_ocr", true)
                        }
                    )
                )
            } else {
                model.chatViewState.sendMessage(ChatRequest.Noop.toMessage())
            }
            // Retries run only while connected, at most 3 times, so retryCount goes no higher than
            // 3.
            if (!model.chatRoomState.startActionSent && model.chatRoomState.retryCount < 3) {
                if (model.isConnected()) {
                    model.chatRoomState.retryCount++
                    model.viewModelScope.launch { StartActionDelayCoroutine(model).invoke() }
                }
            }
            // Once retries are used up, every further failed call logs the room URL again.
            if (model.chatRoomState.retryCount >= 3) {
                if (!model.chatRoomState.startActionSent) {
                    Timber.e("startAction Fail - chatroom Url - ${model.chatRoomState.chatRoomUrl}")
                }
            }
        }
    }
}
