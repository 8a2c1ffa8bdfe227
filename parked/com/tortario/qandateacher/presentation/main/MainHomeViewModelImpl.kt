package com.tortario.qandateacher.presentation.main

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import accounts.dto.AuthTokenStore
import zenvirex.ZenviRexDto
import app.main.UriResolverLambda
import image.ImageUploadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import log.Logger2
import repository.RemoteConfigsRepository
import tracking.FirebaseTracker
import upload.ImageUploadType
import webview.QandaWebViewHeadersProvider
import javax.inject.Inject

class MainHomeViewModelImpl @Inject constructor(
    private val authTokenManager: AuthTokenStore,
    private val qandaWebViewHeadersProvider: QandaWebViewHeadersProvider,
    private val imageUploadRepository: ImageUploadRepository,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val firebaseTracker: FirebaseTracker,
) : ViewModel(), MainHomeViewModel {
    /**
     * Empty until emitWebViewUrl publishes a URL. It can also be set to "" when no URL is
     * available.
     */
    private val _solutionFlow = MutableStateFlow("")
    override val solutionFlow: StateFlow<String> = _solutionFlow.asStateFlow()

    private val _answerFlow = MutableSharedFlow<Unit>()
    override val answerFlow: SharedFlow<Unit> = _answerFlow.asSharedFlow()

    private val _questionFlow = MutableStateFlow(false)
    override val questionFlow: StateFlow<Boolean> = _questionFlow.asStateFlow()

    private val _imageFlow = MutableStateFlow(false)
    override val imageFlow: StateFlow<Boolean> = _imageFlow.asStateFlow()

    override var accessToken: String = ""

    override val headers: Map<String, String>
        get() = qandaWebViewHeadersProvider.headers()

    /**
     * Only hideLoader changes this, and only to true. Nothing here sets it back.
     */
    override var isRefreshing: Boolean = false
        private set

    override fun hideLoader() {
        isRefreshing = true
    }

    override fun uploadImage(
        uri: Uri,
        type: ImageUploadType,
        uriResolver: UriResolverLambda,
    ) {
        // On failure the error is logged and uriResolver is never called.
        viewModelScope.launch {
            try {
                val imageKey = imageUploadRepository.uploadChattingImage(uri, type)
                uriResolver.onUploaded(imageKey)
            } catch (e: Throwable) {
                Logger2.e(e)
            }
        }
    }

    override fun logEvent(
        eventName: String,
        params: Map<String, String>,
    ) {
        firebaseTracker.trackEvent(eventName, params)
    }

    override fun setRefreshing(bool: Boolean) {
        // This writes imageFlow. isRefreshing is left unchanged.
        _imageFlow.value = bool
    }

    override fun setVisible(visible: Boolean) {
        _questionFlow.value = visible
    }

    override fun emitWebViewUrl(url: String?) {
        viewModelScope.launch {
            try {
                var webViewUrl = url

                if (authTokenManager.isAccessTokenExpired()) {
                    // The refresh completes before the URL is published, so the URL is never
                    // emitted while the token is still known to be expired.
                    withContext(Dispatchers.IO) { authTokenManager.refreshAccessToken() }
                }

                // Without a given url, fall back to the teacher page from the remote config
                if (webViewUrl == null) {
                    // A missing config URL and an undecodable config both end up as "".
                    webViewUrl = getQnaTeacherPageUrl() ?: ""
                }

                _solutionFlow.value = webViewUrl
            } catch (e: Throwable) {
                // Any failure, including the token refresh, leaves solutionFlow unchanged and sets
                // questionFlow to true.
                Logger2.e(e)
                _questionFlow.value = true
            }
        }
    }

    /**
     * Returns null when the config string cannot be decoded. The error is logged rather than
     * thrown.
     */
    private fun getQnaTeacherPageUrl(): String? {
        val zenviRex = remoteConfigsRepository.getString("zenviRex")
        return runCatching {
            // The default Json instance rejects unknown keys, so an extra field in the remote
            // config makes this return null.
            Json.decodeFromString<ZenviRexDto>(zenviRex).qnaTeacherPageUrl
        }.onFailure {
            Logger2.e(it)
        }.getOrNull()
    }
}
