/*
 * Backs the main screen's web page through the MainScreen interface. It exposes flows the page
 * observes, and the page calls methods that update them. setToken refreshes an expired access
 * token on the IO dispatcher, then publishes either the given URL or a page URL read from remote
 * config into solutionFlow. If anything in that path fails, it logs the error and sets
 * questionFlow to true instead. uploadImage runs getQuestionImageKey in viewModelScope, and its
 * results reach the page through uploadEvents and answerFlow.
 */
package com.tortario.qandateacher.presentation.main

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import accounts.dto.AuthTokenStore
import zenvirex.ZenviRexDto
import app.analytics2.FirebaseTracker
import app.data.ImageUploadRepository
import app.main.UriResolverLambda
import app.mainscreen.MainScreen
import app.mainscreen.getQuestionImageKey
import app.mainscreen.refreshToken
import app.qanda.api.RemoteConfigCache
import app.result.Result
import app.upload.ImageUploadType
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import timber.log.Timber
import webview.QandaWebViewHeadersProvider
import javax.inject.Inject

@HiltViewModel
class MainHomeViewModelImpl @Inject constructor(
    internal val authTokenManager: AuthTokenStore,
    private val qandaWebViewHeadersProvider: QandaWebViewHeadersProvider,
    internal val imageUploadRepository: ImageUploadRepository,
    private val remoteConfigsRepository: RemoteConfigCache,
    private val firebaseTracker: FirebaseTracker,
) : ViewModel(), MainScreen {
    /**
     * Empty until setToken publishes a URL. It can also be set to "" when no URL is
     * available.
     */
    private val _solutionFlow = MutableStateFlow("")
    override val solutionFlow: StateFlow<String> = _solutionFlow.asStateFlow()

    // Upload results for the page: Loading, then the keys as a JSON-like string or the error.
    internal val uploadEvents = MutableSharedFlow<Result<String>>()
    /**
     * This shared flow has no replay or buffer, so a result emitted while nothing is collecting
     * answerFlow is dropped.
     */
    override val answerFlow: SharedFlow<Result<String>> = uploadEvents.asSharedFlow()

    private val _questionFlow = MutableStateFlow(false)
    override val questionFlow: StateFlow<Boolean> = _questionFlow.asStateFlow()

    private val _imageFlow = MutableStateFlow(false)
    override val imageFlow: StateFlow<Boolean> = _imageFlow.asStateFlow()

    // The page's session storage key that camera and upload results are reported under.
    override var accessToken: String = ""

    /**
     * The headers are fetched from the provider again on every read, not cached.
     */
    override val headers: Map<String, String>
        get() = qandaWebViewHeadersProvider.headers()

    /**
     * hideLoader is the only method here that writes this value.
     */
    override var isRefreshing: Boolean = false
        private set

    override fun hideLoader() {
        isRefreshing = true
    }

    override fun uploadImage(
        imageUri: Uri,
        imageOrigin: ImageUploadType,
        uriToFile: UriResolverLambda,
    ) {
        // The outcome, failure included, goes to the page through answerFlow.
        viewModelScope.launch {
            getQuestionImageKey(imageUri, imageOrigin, uriToFile)
        }
    }

    override fun logEvent(
        event: String,
        params: Map<String, String>,
    ) {
        firebaseTracker.logEventWithParams(event, params)
    }

    /**
     * The refresh flag goes to imageFlow. isRefreshing is a separate value.
     */
    override fun setRefreshing(refresh: Boolean) {
        _imageFlow.value = refresh
    }

    override fun setVisible(visible: Boolean) {
        _questionFlow.value = visible
    }

    override fun setToken(token: String?) {
        viewModelScope.launch {
            try {
                var webViewUrl = token

                // The token is refreshed before the URL is published, so the page is loaded only
                // after an expired token has been replaced.
                if (authTokenManager.isAccessTokenExpired()) {
                    withContext(Dispatchers.IO) { refreshToken() }
                }

                // Without a given url, fall back to the teacher page from the remote config
                if (webViewUrl == null) {
                    // For example, a null token with a missing or unparsable remote value ends up
                    // publishing "".
                    webViewUrl = getQnaTeacherPageUrl() ?: ""
                }

                // A StateFlow ignores a value equal to its current one, so setting the same URL
                // again does not notify collectors.
                _solutionFlow.value = webViewUrl
            } catch (e: Throwable) {
                Timber.e(e)
                // On failure, solutionFlow keeps its previous value and questionFlow becomes true.
                _questionFlow.value = true
            }
        }
    }

    private fun getQnaTeacherPageUrl(): String? {
        // The "zenviRex" remote-config string is decoded with the default Json settings, so
        // unknown fields or malformed text make decoding fail. Any such failure is logged and
        // returns null.
        val zenviRex = remoteConfigsRepository.getString("zenviRex")
        return runCatching {
            Json.decodeFromString<ZenviRexDto>(zenviRex).qnaTeacherPageUrl
        }.onFailure {
            Timber.e(it)
        }.getOrNull()
    }
}
