package com.tortario.qandateacher.verify.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.model2.UserRepository

import auth.api.AuthRepository

import card.CardInfo

import image.ImageUploadRepository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import validation.isOnlyLessTwelve
import validation.isValidOnlyKorean

import verify.viewmodel.tasks.NavigationEvent
import verify.viewmodel.tasks.SelectedType

class VerifyStep3ViewModel(
    private val authRepository: AuthRepository,
    private val meRepository: UserRepository,
    private val imageUploadRepository: ImageUploadRepository,
) : ViewModel() {

    data class Step3InitData(val intro: String?, val nickname: String?, val email: String?)

    val initData = MutableLiveData<Step3InitData>()

    val selectedType = MutableLiveData<SelectedType>(SelectedType.NONE)

    val intro = MutableLiveData<CardInfo>()

    val nickname = MutableLiveData<String>()
    val email = MutableLiveData<String>()

    val extraInput = MutableLiveData<String>()

    val isEnabled = MutableLiveData<Boolean>()

    private val channel = MutableSharedFlow<NavigationEvent>()
    val flow = channel.asSharedFlow()

    val navigationEvent = MutableLiveData<NavigationEvent>()

    val canSubmit = MediatorLiveData<Boolean>()

    init {
        /**
         * Every source reruns the whole check, so a new input needs its own addSource here or
         * canSubmit goes stale when it changes.
         */
        canSubmit.addSource(intro) { canSubmit.value = isSubmittable() }
        canSubmit.addSource(nickname) { canSubmit.value = isSubmittable() }
        canSubmit.addSource(email) { canSubmit.value = isSubmittable() }
        canSubmit.addSource(extraInput) { canSubmit.value = isSubmittable() }
        canSubmit.addSource(selectedType) { canSubmit.value = isSubmittable() }
        /**
         * Sources have no value at creation and the mediator only reruns while observed, so the
         * first state is set here. With selectedType starting at NONE it is always false.
         */
        canSubmit.value = isSubmittable()
    }

    // All inputs must be filled and valid, and the custom type must be selected.
    fun isSubmittable(): Boolean {
        val intro = intro.value?.intro

        if (intro.isNullOrBlank()) return false
        val nickname = nickname.value ?: return false
        // A nickname passes only if both validators accept it. A null one fails before they run.
        if (!nickname.isValidOnlyKorean() || !nickname.isOnlyLessTwelve()) return false
        val email = email.value
        if (email.isNullOrBlank()) return false
        val extraInput = extraInput.value
        if (extraInput.isNullOrBlank()) return false
        // NONE, the initial value, keeps submission disabled.
        if (selectedType.value != SelectedType.CUSTOM) return false

        return true
    }
}
