/*
 * Holds the main screen's state. verifyUiState runs the verified-university use case each time
 * triggerFlow emits, and it starts as Result.Loading. The init block fires the first run once the
 * collector has subscribed. loggingLocale and teacherNotice are cold flows that do their work on
 * IO only when collected: one logs the locale and the other emits popup notices not yet shown. In
 * both, an error is logged and ends the flow. isKoreanOrJapan is fixed at construction.
 */
package com.tortario.qandateacher.presentation.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortario.qandateacher.App
import app.result.Result
import app.result.asResult
import timber.log.Timber
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import usecase.GetShownTeacherPopupState
import usecase.GetVerifiedUniversityStateUseCase
import usecase.LogLocaleUseCase
import usecase.MeOrNoticeEventAction
import app.model3.PopupNotice
import app.prefs.TeacherPrefs
import holder.StringHolder
import app.compose.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val questionRepository: GetVerifiedUniversityStateUseCase,
    private val localeRepository: LogLocaleUseCase,
    private val teacherRepository: GetShownTeacherPopupState,
    internal val settingsRepository: MeOrNoticeEventAction,
    languageChecker: TeacherPrefs,
) : ViewModel(), BaseViewModel {

    // Each emission re-runs the verification below.
    internal val triggerFlow = MutableSharedFlow<Unit>()

    /**
     * transformLatest cancels a verification still running when a new trigger arrives, so only the
     * newest result reaches the state. Eagerly keeps collecting from creation, which the
     * subscription wait in init relies on.
     */
    val verifyUiState = triggerFlow
        .transformLatest { emit(questionRepository().asResult()) }
        .flowOn(Dispatchers.Default)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = Result.Loading,
        )

    init {
        viewModelScope.launch {
            // Starts the first verification; until it finishes, verifyUiState holds
            // Result.Loading. The collector subscribes on Dispatchers.Default (flowOn), so wait for
            // it: an emission before it subscribes is lost and the screen stays Loading.
            triggerFlow.subscriptionCount.first { it > 0 }
            triggerFlow.emit(Unit)
        }
    }

    val loggingLocale = flow {
        // Uses the App's stored system language when the context is the App, and otherwise the
        // default locale's language code.
        val currentLanguage = (context as? App)?.sDefSystemLanguage ?: Locale.getDefault().language
        emit(localeRepository(StringHolder(currentLanguage)))
    }.catch { Timber.e(it) }
        .flowOn(Dispatchers.IO)

    // Emits only the notices that have not been shown yet.
    val teacherNotice: Flow<PopupNotice> = flow {
        // getOrThrow sends a failed result to catch, so in that case nothing is emitted.
        teacherRepository().getOrThrow().map { (shown, notice) ->
            if (!shown) {
                emit(notice)
            }
        }
    }.catch { Timber.e(it) }
        .flowOn(Dispatchers.IO)

    /**
     * Read once from preferences, so a later language change does not update this value.
     */
    val isKoreanOrJapan: Boolean = languageChecker.isKorean || languageChecker.isJapanese

}
