/*
 * Holds the four checkbox states of the terms screen and derives two flags from them. The age,
 * service and privacy boxes enable the agree button, while marketing is optional. The view model
 * also exposes one-shot signal and navigation events that TermsActivity observes.
 */
package com.tortario.qandateacher.terms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import auth.api.AuthRepository
import app.event2.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import app.prefs.TeacherPrefs
import app.result.Result
import app.model2.UserRepository

@HiltViewModel
class TermsViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val meRepository: UserRepository,
    val localStore: TeacherPrefs
) : ViewModel() {

    private val _signal = SingleLiveEvent<Result<Boolean>>()
    val signal = _signal

    val olderThanFourteenChecked = MutableLiveData(false)
    val serviceTermsChecked = MutableLiveData(false)
    val privacyTermsChecked = MutableLiveData(false)
    val marketingNotificationsChecked = MutableLiveData(false)

    /**
     * Each source starts at false, so combine emits as soon as the result is observed. asLiveData
     * collects only while something observes it.
     */
    val allChecks = combine(
        olderThanFourteenChecked.asFlow(),
        serviceTermsChecked.asFlow(),
        privacyTermsChecked.asFlow(),
        marketingNotificationsChecked.asFlow()
    ) { a, b, c, d ->
        a && b && c && d
    }.asLiveData()

    /**
     * For example, age, service and privacy checked with marketing unchecked gives true here but
     * false for allChecks.
     */
    val agreeButtonEnabled = combine(
        olderThanFourteenChecked.asFlow(),
        serviceTermsChecked.asFlow(),
        privacyTermsChecked.asFlow()
    ) { a, b, c ->
        a && b && c
    }.asLiveData()

    /**
     * This is public so any holder can post the navigation event.
     */
    val mutableNavigation = SingleLiveEvent<Unit>()
    val navigation = mutableNavigation
}
