/*
 * Backs a teacher profile edit screen. On creation it loads the current teacher from
 * UserRepository into a Result state that holds an UpdateTeacherRequest. The edit methods add the
 * user's pending changes to that request's update fields. submit validates the draft, uploads any
 * chosen images in parallel, sends the changed fields, and rebuilds the state from the teacher the
 * server returns. The state flow is the single shared draft, while one-shot outcomes such as
 * validation failures, Saved and errors go out through the events LiveData.
 */
package com.tortario.qandateacher.profile.ui.viewmodel

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import timber.log.Timber
import app.model2.SendableProfile
import app.model2.Teacher
import app.model2.UserRepository
import app.result.Result
import retrofit2.HttpException
import app.teacher.profile.TeacherProfileEditView
import app.teacher.profile.UpdateTeacherRequest
import app.data.ImageUploadRepository
import app.upload.ImageUploadType
import app.ui.nickname.NicknameValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.File

@HiltViewModel
class ProfileViewModelImpl @Inject constructor(
    private val meRepository: UserRepository,
    private val imageUploadRepository: ImageUploadRepository
) : ViewModel(), TeacherProfileEditView {

    /**
     * Last teacher returned by the server; submit reads its otherProfileImageKeys to keep existing
     * option images when the user picks no new one.
     */
    private val profileLiveData = MutableLiveData<Teacher>()

    /**
     * Starts as Loading, and edits only carry data forward once it holds Success, because each
     * edit copies the current Success value.
     */
    private val mutableState = MutableStateFlow<Result<UpdateTeacherRequest?>>(Result.Loading)

    override val uiState: StateFlow<Result<UpdateTeacherRequest?>> = mutableState.asStateFlow()

    /**
     * Assigned through value, which works because viewModelScope runs on the main dispatcher.
     */
    override val events: MutableLiveData<UiEvent> = MutableLiveData<UiEvent>()

    /**
     * Compose state exposed as updateState; in this class only clearDraft writes it.
     */
    private val isEditing = mutableStateOf<Boolean>(false)

    sealed interface UiEvent {
        object NicknameRequired : UiEvent
        object NicknameInvalid : UiEvent
        object NicknameCharacterInvalid : UiEvent
        object SubjectRequired : UiEvent
        object Loading : UiEvent
        object UnknownError : UiEvent
        object Saved : UiEvent
        // Carries the raw HTTP error body when submit decides the body is worth showing.
        class ServerError(val message: String? = null) : UiEvent
    }

    init {
        viewModelScope.launch {
            mutableState.value = Result.Loading
            // A getMe failure is caught here, so it becomes the Error state instead of failing the
            // coroutine; the two option slots take the first two image keys, so keys ["a"] give
            // option1Image "a" and option2Image null.
            val result = runCatching { meRepository.getMe() }
            result.getOrNull()?.let { teacher ->
                profileLiveData.value = teacher
                mutableState.value = Result.Success(
                    UpdateTeacherRequest(
                        nickName = teacher.nickname,
                        intro = teacher.selfIntro,
                        major = teacher.major,
                        email = teacher.googleEmail,
                        qandaId = teacher.qandaUniqueId,
                        mainImage = teacher.profileImageUrl,
                        option1Image = teacher.otherProfileImageKeys?.getOrNull(0),
                        option2Image = teacher.otherProfileImageKeys?.getOrNull(1),
                    )
                )
            }
            result.exceptionOrNull()?.let {
                mutableState.value = Result.Error(it)
            }
        }
    }

    /**
     * Only inverts the editing flag, so calling it twice restores the previous value; the draft
     * fields in uiState are kept.
     */
    override fun clearDraft() {
        isEditing.value = isEditing.value.not()
    }

    /**
     * Like the other select and update methods, this copies the current draft with one update
     * field replaced; if uiState is Loading or Error, current is null and the state becomes
     * Success(null).
     */
    override fun selectMainImage(uri: Uri) {
        val current = (mutableState.value as? Result.Success)?.data
        mutableState.value = Result.Success(
            current?.copy(
                updateMainImage = uri
            )
        )
    }

    override fun updateNickName(nickname: String) {
        val current = (mutableState.value as? Result.Success)?.data
        mutableState.value = Result.Success(current?.copy(updateNickName = nickname))
    }

    override fun selectOption1Image(uri: Uri) {
        val current = (mutableState.value as? Result.Success)?.data
        mutableState.value = Result.Success(
            current?.copy(
                updateOption1ImageUri = uri
            )
        )
    }

    override fun submit() {
        val requestValue = (mutableState.value as? Result.Success)?.data
        // A pending edit wins over the loaded value; when both are null, the nickname checks below
        // are skipped entirely.
        val nicknameSource = requestValue?.updateNickName ?: requestValue?.nickName
        // 닉네임 입력
        if (nicknameSource?.isBlank() == true) {
            // A blank but non-null nickname, such as "  ", stops here before the policy checks.
            events.value = UiEvent.NicknameRequired
            return
        }
        // 닉네임 정책 검증
        if (!nicknameSource.isNullOrBlank()) {
            // The first failing check decides the event, so a nickname that fails both checks
            // reports NicknameInvalid, not NicknameCharacterInvalid.
            if (NicknameValidator.isValid(nicknameSource).not()) {
                events.value = UiEvent.NicknameInvalid
                return
            }
            if (NicknameValidator.nicknameRegex.matches(nicknameSource).not()) {
                events.value = UiEvent.NicknameCharacterInvalid
                return
            }
        }

        // Uses the same precedence as the nickname; a null intro passes, and a blank one yields
        // SubjectRequired.
        val introSource = requestValue?.updateIntro ?: requestValue?.intro
        if (introSource?.isBlank() == true) {
            events.value = UiEvent.SubjectRequired
            return
        }

        // Only pending edits are sent, so an untouched nickname or intro stays null in the body;
        // the image keys are added after the uploads.
        val requestBody = SendableProfile(
            nickname = requestValue?.updateNickName,
            selfIntro = requestValue?.updateIntro,
        )

        viewModelScope.launch {
            val imageUpload = runCatching {
                // coroutineScope runs the three uploads concurrently and fails them together: one
                // failing upload cancels the others, and its exception reaches runCatching.
                coroutineScope {
                    listOf(
                        async {
                            val uri = requestValue?.updateMainImage
                            // Uri.EMPTY gives a null main key; a null uri or one without a path
                            // also gives null, with no fallback to the existing main image.
                            if (uri == Uri.EMPTY) {
                                return@async null
                            }
                            uri?.path?.let { path ->
                                val file = File(path)
                                val response = imageUploadRepository.upload(file, ImageUploadType.PROFILE)
                                response.key
                            }
                        },
                        async {
                            val uri = requestValue?.updateOption1ImageUri
                            if (uri == Uri.EMPTY) {
                                // For the option slots, Uri.EMPTY gives an empty string, while no
                                // selection falls back to the key at the same index in the loaded
                                // profile.
                                return@async ""
                            }
                            uri?.path?.let { path ->
                                val file = File(path)
                                val response = imageUploadRepository.upload(file, ImageUploadType.PROFILE)
                                response.key
                            } ?: profileLiveData.value?.otherProfileImageKeys?.getOrNull(0)
                        },
                        async {
                            val uri = requestValue?.updateOption2ImageUri
                            if (uri == Uri.EMPTY) {
                                return@async ""
                            }
                            uri?.path?.let { path ->
                                val file = File(path)
                                val response = imageUploadRepository.upload(file, ImageUploadType.PROFILE)
                                response.key
                            } ?: profileLiveData.value?.otherProfileImageKeys?.getOrNull(1)
                        }
                    ).awaitAll()
                }
            }
            imageUpload.exceptionOrNull()?.let {
                Timber.e(it)
                events.value = UiEvent.UnknownError
                return@launch
            }
            // Failure already returned above, and the list holds exactly three keys in slot order:
            // main, option 1, option 2.
            val imageUploadData = imageUpload.getOrThrow()
            requestBody.apply {
                profileImageKey = imageUploadData[0]
                // Both option keys are joined into one comma-separated string, with empty slots
                // kept as blanks: keys "a" and null give "a,", and two cleared slots give ",".
                otherProfileImageKeys = listOf(
                    imageUploadData[1] ?: "",
                    imageUploadData[2] ?: ""
                ).joinToString(separator = ",")
            }
            // Skips the network call when SendableProfile reports nothing to send; its toMap
            // decides what counts as empty.
            if (requestBody.toMap().isEmpty()) return@launch
            val updateResult = runCatching { meRepository.fetchDataByCategory(requestBody) }
            updateResult.getOrNull()?.let { teacher ->
                profileLiveData.value = teacher
                // Rebuilding from the server's teacher also discards every pending update field,
                // and Saved is emitted only after that.
                mutableState.value = Result.Success(
                    UpdateTeacherRequest(
                        nickName = teacher.nickname,
                        intro = teacher.selfIntro,
                        major = teacher.major,
                        email = teacher.googleEmail,
                        qandaId = teacher.qandaUniqueId,
                        mainImage = teacher.profileImageUrl,
                        option1Image = teacher.otherProfileImageKeys?.getOrNull(0),
                        option2Image = teacher.otherProfileImageKeys?.getOrNull(1),
                    )
                )
                events.value = UiEvent.Saved
            }
            updateResult.exceptionOrNull()?.let { exception ->
                if (exception is HttpException) {
                    val message = exception.response()?.errorBody()?.string()
                    // Error bodies that contain a bracket or a double quote are passed on as
                    // ServerError text; any other body, a missing body, or a non-HTTP failure
                    // becomes UnknownError.
                    if (message?.contains("[") == true || message?.contains("\"") == true) {
                        events.value = UiEvent.ServerError(message)
                    } else {
                        events.value = UiEvent.UnknownError
                    }
                } else {
                    events.value = UiEvent.UnknownError
                }
            }
        }
    }

    /**
     * Returns the same MutableState instance, so writes made by the UI also change isEditing.
     */
    override val updateState: MutableState<Boolean>
        get() = isEditing

    override fun selectOption2Image(uri: Uri) {
        val current = (mutableState.value as? Result.Success)?.data
        mutableState.value = Result.Success(
            current?.copy(
                updateOption2ImageUri = uri
            )
        )
    }

    /**
     * Stores the text in updateIntro, which submit prefers over the loaded intro and sends as
     * selfIntro.
     */
    override fun updateIntro(intro: String) {
        val current = (mutableState.value as? Result.Success)?.data
        mutableState.value = Result.Success(current?.copy(updateIntro = intro))
    }
}
