/*
 * Builds the main screen: it provides LocalViewModel with a lambda returning the activity's
 * MainViewModel, then renders MainContentLambda inside that provider.
 */
package com.tortario.qandateacher.presentation.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.compose.viewmodel.LocalViewModel

class MainActivityContentLambda(
    private val activity: MainActivity
) {
    @Composable
    fun invoke() {
        CompositionLocalProvider(
            LocalViewModel provides { MainViewModelLambda(activity).invoke() }
        ) {
            MainContentLambda(activity).invoke()
        }
    }
}
