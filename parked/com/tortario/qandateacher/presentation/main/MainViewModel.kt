package com.tortario.qandateacher.presentation.main

import android.content.Context
import an.toResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortario.qandateacher.App
import app.result.Result
import iu.Logger
import java.util.Locale
import app.qanda.api.QuestionRuleApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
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
import wf.SupportedLanguage
import holder.LoggingLocaleRequest
import y.LanguageChecker
import app.compose.viewmodel.BaseViewModel

class MainViewModel(
    private val context: Context,
    private val questionRepository: GetVerifiedUniversityStateUseCase,
    private val localeRepository: LogLocaleUseCase,
    private val teacherRepository: GetShownTeacherPopupState,
    private val settingsRepository: MeOrNoticeEventAction,
    languageChecker: LanguageChecker,
    private val queueQuestionRepository: QuestionRuleApi,
) : ViewModel(), BaseViewModel {

    // Each emission re-runs the verification below.
    private val triggerFlow = MutableSharedFlow<Unit>()

    /**
     * transformLatest cancels a verification still running when a new trigger arrives. The init
     * block below must stay after this property: triggerFlow has no replay, so a Unit emitted
     * before this collector subscribes is lost.
     */
    val verifyUiState = triggerFlow
        .transformLatest { emit(questionRepository().toResult()) }
        .flowOn(Dispatchers.Default)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = Result.Loading,
        )

    init {
        viewModelScope.launch {
            // Starts the first verification; until it finishes, verifyUiState holds
            // Result.Loading.
            triggerFlow.emit(Unit)
        }
    }

    val loggingLocale = flow {
        // Falls back to the JVM default language when context is not App or the field is null.
        val currentLanguage = (context as? App)?.sDefSystemLanguage ?: Locale.getDefault().language
        emit(localeRepository(LoggingLocaleRequest(currentLanguage)))
    }.catch { Logger.log(it) }
        .flowOn(Dispatchers.IO)

    // Emits only the notices that have not been shown yet.
    val teacherNotice: Flow<PopupNotice> = flow {
        // A failed result throws here, and catch logs it, so the flow ends without emitting.
        teacherRepository().getOrThrow().map { (shown, notice) ->
            if (!shown) {
                emit(notice)
            }
        }
    }.catch { Logger.log(it) }
        .flowOn(Dispatchers.IO)

    /**
     * Evaluated once, when the view model is constructed.
     */
    val isKoreanOrJapan: Boolean = languageChecker.isSupported(SupportedLanguage.KOREAN) || languageChecker.isSupported(SupportedLanguage.JAPAN)

}
