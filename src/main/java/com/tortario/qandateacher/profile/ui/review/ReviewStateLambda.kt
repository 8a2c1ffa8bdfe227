/*
 * Wraps the view model in a composable lambda that returns it.
 */
package com.tortario.qandateacher.profile.ui.review

import androidx.compose.runtime.Composable
import app.review2.ReviewContract

fun ReviewStateLambda(viewModel: ReviewContract): @Composable () -> Any? = { viewModel }
