/*
 * Keeps the form state of a verification step that collects an intro, nickname, e-mail and profile
 * image, exposing each as LiveData that the screen reads and writes. validateInputs copies
 * isSubmittable into submitEnabled, so it must run again after any field, the image or verifyState
 * changes, or the flag goes stale.
 */
package com.tortario.qandateacher.verify.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.data.ImageUploadRepository
import app.entity.CardInfo
import app.model2.UserRepository

import auth.api.AuthRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow

import validation.NicknameRules

import verify.viewmodel.tasks.NavigationEvent
import verify.viewmodel.tasks.SelectedType

@HiltViewModel
class VerifyStep3ViewModel @Inject constructor(
    val authRepository: AuthRepository,
    val userRepository: UserRepository,
    val imageUploadRepository: ImageUploadRepository,
) : ViewModel() {

    data class ProfileInfo(val intro: String?, val nickname: String?, val email: String?)

    /** The draft's texts, shown once in the fields. */
    val profileInfo = MutableLiveData<ProfileInfo>()

    val profileImage = MutableLiveData<CardInfo>()

    val intro = MutableLiveData<String>()
    val nickname = MutableLiveData<String>()
    val email = MutableLiveData<String>()

    /**
     * Starts at Initial, and isSubmittable passes only once this becomes EmailVerified.
     */
    val verifyState = MutableLiveData<SelectedType>(SelectedType.Initial)

    val loading = MutableLiveData<Boolean>()

    /** Field errors. */
    val events = MutableLiveData<NavigationEvent>()

    /** Toast messages. */
    val messages = MutableSharedFlow<Int>()

    /**
     * Starts false, so submit stays disabled until validateInputs first runs.
     */
    val submitEnabled = MutableLiveData(false)

    /**
     * Every input must be filled and valid, the profile picture uploaded and the e-mail verified.
     */
    fun isSubmittable(): Boolean {
        if (intro.value.isNullOrBlank()) return false
        val nickname = nickname.value ?: return false
        /**
         * Both NicknameRules checks must pass, and a null nickname has already returned false
         * above.
         */
        if (!NicknameRules.hasMinLetters(nickname) || !NicknameRules.characterPattern.matches(nickname)) return false
        if (email.value.isNullOrBlank()) return false
        /**
         * A null image, a null key or a blank key all count as not uploaded.
         */
        if (profileImage.value?.key.isNullOrBlank()) return false
        return verifyState.value == SelectedType.EmailVerified
    }

    fun validateInputs() {
        submitEnabled.value = isSubmittable()
    }
}
