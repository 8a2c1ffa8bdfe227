package com.tortario.qandateacher.splash

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortario.qandateacher.login.LoginViewModelImpl

/**
 * Returns the LoginViewModelImpl held by the current ViewModelStoreOwner.
 * Throws IllegalStateException when no owner is provided.
 */
val LoginViewModelProvider: @Composable () -> LoginViewModelImpl = { hiltViewModel<LoginViewModelImpl>() }
