/*
 * Composable wrapper returning the activity's MainViewModel; MainActivityContentLambda supplies it
 * as the LocalViewModel value.
 */
package com.tortario.qandateacher.presentation.main

import androidx.compose.runtime.Composable

class MainViewModelLambda(
    private val activity: MainActivity
) {
    @Composable
    fun invoke(): MainViewModel {
        return activity.getViewModel()
    }
}
