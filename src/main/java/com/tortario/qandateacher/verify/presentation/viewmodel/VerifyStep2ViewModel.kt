/*
 * Drives a verification step where the user provides card images, either a student card alone or
 * an ID card plus a certificate. Each picked image is uploaded, and the returned CardInfo becomes
 * that card's LiveData value. Two MediatorLiveData flags watch all three card states and recompute
 * on every change, so the screen learns whether it can submit or save a draft. loadInitialData
 * fills the cards from the stored user profile, and isLoading reports upload progress.
 */
package com.tortario.qandateacher.verify.presentation.viewmodel

import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ImageUploadRepository
import app.entity.CardInfo
import app.upload.ImageUploadType
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.model2.UserRepository
import timber.log.Timber

@HiltViewModel
class VerifyStep2ViewModel @Inject constructor(
    val meRepository: UserRepository,
    val imageUploadRepository: ImageUploadRepository
) : ViewModel() {
    /**
     * A card counts as filled only when its CardInfo path is neither null nor blank; no value at
     * all counts as empty.
     */
    val studentCardState: MutableLiveData<CardInfo> = MutableLiveData<CardInfo>()
    val idCardState: MutableLiveData<CardInfo> = MutableLiveData<CardInfo>()
    val certCardState: MutableLiveData<CardInfo> = MutableLiveData<CardInfo>()
    val isSubmitting: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Any change to one of the three cards reruns the full check, because the result depends on
     * all of them together.
     */
    val canSubmit = MediatorLiveData<Boolean>().apply {
        addSource(studentCardState) {
            this.value = hasAllCardsFilled()
        }
        addSource(idCardState) {
            this.value = hasAllCardsFilled()
        }
        addSource(certCardState) {
            this.value = hasAllCardsFilled()
        }
        // Seeds a value so observers get false before any card has been set, since every source
        // starts empty.
        value = hasAllCardsFilled()
    }
    val canSaveDraft = MediatorLiveData<Boolean>().apply {
        addSource(studentCardState) {
            this.value = hasAnyCardFilled()
        }
        addSource(idCardState) {
            this.value = hasAnyCardFilled()
        }
        addSource(certCardState) {
            this.value = hasAnyCardFilled()
        }
        value = hasAnyCardFilled()
    }
    fun hasAnyCardFilled(): Boolean {
        // True if at least one path is filled. For example, with only the certificate filled the
        // inner AND is false, so the result is true.
        return !(studentCardState.value?.path.isNullOrBlank() && idCardState.value?.path.isNullOrBlank() && certCardState.value?.path.isNullOrBlank())
    }

    // Either the student card alone, or both the ID card and the certificate.
    fun hasAllCardsFilled(): Boolean {
        // Example: no student card, ID filled, certificate missing gives true && (false || true) =
        // true, which negates to false.
        return !(studentCardState.value?.path.isNullOrBlank() && (idCardState.value?.path.isNullOrBlank() || certCardState.value?.path.isNullOrBlank()))
    }

    val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * A null Uri or one without a path clears the card at once, with no upload, which also
     * recomputes both flags.
     */
    fun updateCertCardUri(uri: Uri?) {
        if (uri?.path != null) {
            viewModelScope.launch {
                isLoading.value = true
                // runCatching keeps upload errors inside the coroutine. On failure the card keeps
                // its previous value and the error is only logged.
                runCatching {
                    imageUploadRepository.upload(
                        File(uri.path!!),
                        ImageUploadType.REGISTER_STUDENT_CARD
                    )
                }.onSuccess {
                    certCardState.value = it
                }.onFailure {
                    Timber.e(it)
                }
                // Runs after success or failure alike, so isLoading never stays true after an
                // error.
                isLoading.value = false
            }
        } else {
            certCardState.value = CardInfo("", "", "", "")
        }
    }

    fun updateIdCardUri(uri: Uri?) {
        if (uri?.path != null) {
            viewModelScope.launch {
                isLoading.value = true
                runCatching {
                    imageUploadRepository.upload(
                        File(uri.path!!),
                        ImageUploadType.REGISTER_STUDENT_CARD
                    )
                }.onSuccess {
                    idCardState.value = it
                }.onFailure {
                    Timber.e(it)
                }
                isLoading.value = false
            }
        } else {
            idCardState.value = CardInfo("", "", "", "")
        }
    }

    fun updateStudentCardUri(uri: Uri?) {
        if (uri?.path != null) {
            viewModelScope.launch {
                isLoading.value = true
                runCatching {
                    imageUploadRepository.upload(
                        File(uri.path!!),
                        ImageUploadType.REGISTER_STUDENT_CARD
                    )
                }.onSuccess {
                    studentCardState.value = it
                }.onFailure {
                    Timber.e(it)
                }
                isLoading.value = false
            }
        } else {
            studentCardState.value = CardInfo("", "", "", "")
        }


    }

    /**
     * Shows the cards kept in the draft; a card without a key stays empty.
     */
    fun loadInitialData() {
        // getUserProfile is called outside any coroutine, so the profile is read on the caller's
        // thread.
        val draft = meRepository.getUserProfile()
        if (draft.studentCardKey.isNotBlank()) studentCardState.value = CardInfo(draft.studentCardKey, draft.studentCardUri)
        if (draft.idCardKey.isNotBlank()) idCardState.value = CardInfo(draft.idCardKey, draft.idCardUri)
        if (draft.certCardKey.isNotBlank()) certCardState.value = CardInfo(draft.certCardKey, draft.certCardUri)
    }
}
