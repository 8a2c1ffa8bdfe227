package app.compose.viewmodel

import androidx.compose.runtime.Composable

// MissingViewModelProvider is to be used when LocalViewModel value is not provided.
// Always throws IllegalStateException, so getViewModel fails unless LocalViewModel is provided.
internal val MissingViewModelProvider: @Composable () -> Any? = { error("Not view model provided") }
