package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow

// LiveData read as Compose state, as runtime-livedata's observeAsState does (that artifact is not
// on the class path).
@Composable
internal fun <T> LiveData<T>.observeAsState(): State<T?> = remember(this) { asFlow() }.collectAsState(value)

@Composable
internal fun <T> LiveData<T>.observeAsState(initial: T): State<T> = remember(this) { asFlow() }.collectAsState(value ?: initial)
