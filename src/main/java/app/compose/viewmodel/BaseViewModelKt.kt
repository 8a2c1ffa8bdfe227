package app.compose.viewmodel

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

// Supplies the view model that getViewModel returns; defaults to MissingViewModelProvider.
@SuppressLint("CompositionLocalNaming") val LocalViewModel = staticCompositionLocalOf<@Composable () -> Any?> { MissingViewModelProvider }

/**
 * The cast to T is unchecked, so a wrong provider result throws ClassCastException only where the
 * caller uses it.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T : BaseViewModel> getViewModel(): T =
    LocalViewModel.current() as T
