/*
 * Loads several values and combines them into one PickSetting state: the subjects from the
 * question API, the receive flag, the coin price, a constant description and the locally saved
 * subject ids. A failure of any required request leaves UnsetState instead. The switch and the
 * coin change go to the server at once and patch that state only after it answers. Sub-subject
 * choices collect in childQuestions until save sends them all. Each outcome to report travels once
 * through saveResults.
 */
package com.tortario.qandateacher.setting.presentation.pick

import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.viewmodel.BaseViewModel
import app.pick.setting.PickQuestionSaveResult
import app.pick.setting.PickSettingState
import app.question.PickQuestion
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import usecase.GetMyQuestionQueueSettingUseCase
import usecase.GetPickQuestionCoinUseCase
import usecase.RepositoryActionUseCase
import usecase.SubjectOrQuestionListUseCase
import usecase.UpdateMeFlagUseCase
import usecase.UpdatePickCoinUseCase
import usecase.UpdateTargetSubjectUseCase

/**
 * The pick (targeted question) setting: receiving on or off, the coins a targeted question costs,
 * and the subjects (or their sub-subjects) the teacher takes. Pick and coin are saved at once; the
 * subjects on "complete".
 */
@HiltViewModel
class PickQuestionSettingViewModel @Inject constructor(
    private val getConstantUseCase: RepositoryActionUseCase,
    private val getMyQuestionQueueSettingUseCase: GetMyQuestionQueueSettingUseCase,
    private val updateMeFlagUseCase: UpdateMeFlagUseCase,
    private val getPickQuestionCoinUseCase: GetPickQuestionCoinUseCase,
    private val updatePickCoinUseCase: UpdatePickCoinUseCase,
    private val questionListUseCase: SubjectOrQuestionListUseCase,
    private val updateTargetSubjectUseCase: UpdateTargetSubjectUseCase,
    @Named("subject") private val saveSubjectUseCase: RepositoryActionUseCase,
    @Named("subject") private val subjectListUseCase: SubjectOrQuestionListUseCase,
) : ViewModel(), BaseViewModel {
    val state = MutableStateFlow<PickSettingState>(PickSettingState.InitialState)

    /** The chosen sub-subjects of each subject (a subject without choices stands for itself). */
    val childQuestions = mutableStateMapOf<PickQuestion, List<PickQuestion>>()

    /** The subject whose choices the dialog shows. */
    lateinit var pickQuestion: PickQuestion

    /**
     * A buffered channel lets send return without waiting for a collector until the buffer fills.
     * receiveAsFlow hands each result to a single collector once, so a later collector gets no
     * replay.
     */
    private val results = Channel<PickQuestionSaveResult>(Channel.BUFFERED)
    internal val saveResults = results.receiveAsFlow()

    init {
        viewModelScope.launch {
            runCatching {
                @Suppress("UNCHECKED_CAST")
                val subjects = questionListUseCase().getOrThrow() as List<PickQuestion>
                // A subject with choices keeps only its allowed ones, e.g. choices a (allowed) and
                // b (not) give [a]. A subject without choices maps to [itself] when allowed and to
                // [] otherwise. These entries stay even if a later request fails.
                subjects.forEach { subject ->
                    childQuestions[subject] = subject.choices?.filter { it.isAllowed }
                        ?: listOf(subject).filter { it.isAllowed }
                }
                // Any getOrThrow failure ends the block in onFailure, giving UnsetState. The
                // description falls back to an empty text and the saved subject ids to an empty
                // list when their reads fail.
                PickSettingState.PickSetting(
                    settingDescription = runCatching { getConstantUseCase("target_question_garnet_setting") as String }.getOrDefault(""),
                    pickEnabled = getMyQuestionQueueSettingUseCase().getOrThrow(),
                    pickCoin = getPickQuestionCoinUseCase().getOrThrow(),
                    pickQuestionList = subjects,
                    subjectIds = subjectListUseCase().getOrDefault(emptyList<Int>()) as List<Int>,
                )
            }.onSuccess { state.value = it }.onFailure { state.value = PickSettingState.UnsetState }
        }
    }

    /**
     * Applies block only while the state is a PickSetting. In InitialState or UnsetState the
     * change is dropped.
     */
    private fun update(block: (PickSettingState.PickSetting) -> PickSettingState.PickSetting) {
        (state.value as? PickSettingState.PickSetting)?.let { state.value = block(it) }
    }

    fun setPickEnabled(enabled: Boolean) = viewModelScope.launch {
        // The state takes the flag the server returns, while the result sent follows the requested
        // value.
        updateMeFlagUseCase(enabled).onSuccess { setting ->
            update { it.copy(pickEnabled = setting.receiveTargetedQuestion) }
            results.send(if (enabled) PickQuestionSaveResult.ENABLED_SUCCESS else PickQuestionSaveResult.DISABLED_SUCCESS)
        }.onFailure {
            results.send(if (enabled) PickQuestionSaveResult.ENABLED_FAILED else PickQuestionSaveResult.DISABLED_FAILED)
        }
    }

    fun setPickCoin(coin: Int) = viewModelScope.launch {
        // Success only updates the state and sends no result; only a failure is reported.
        updatePickCoinUseCase(coin).onSuccess { update { it.copy(pickCoin = coin) } }
            .onFailure { results.send(PickQuestionSaveResult.UPDATE_COIN_FAILED) }
    }

    fun selectPickQuestion(subject: PickQuestion) {
        // Must run before pickQuestion is read, since reading the lateinit property earlier
        // throws.
        pickQuestion = subject
    }

    /** Checks or unchecks one choice of a subject. */
    fun toggleChild(pair: Pair<PickQuestion, PickQuestion>) {
        val (subject, child) = pair
        val chosen = childQuestions[subject].orEmpty()
        // With [a] chosen, toggling a gives [] and toggling b gives [a, b]. A subject without an
        // entry counts as having none chosen.
        childQuestions[subject] = if (child in chosen) chosen - child else chosen + child
    }

    /** Sends every chosen id to the server and keeps them on the device. */
    fun save() = viewModelScope.launch {
        // Merges every subject's choices into ids without duplicates, e.g. [1, 2] and [2, 3] give
        // [1, 2, 3].
        val ids = childQuestions.values.flatten().map { it.id }.distinct()
        updateTargetSubjectUseCase(ids).onSuccess {
            // The device copy and subjectIds change only after the server accepts the list. On
            // failure both keep their old value.
            saveSubjectUseCase(ids)
            update { it.copy(subjectIds = ids) }
            results.send(PickQuestionSaveResult.SAVED_SUCCESS)
        }.onFailure { results.send(PickQuestionSaveResult.SAVED_FAILED) }
    }
}
