// Stand-in for androidx.compose.runtime:runtime-livedata (not served here): LiveData read as Compose
// state, with the two observeAsState forms the app calls.
package androidx.compose.runtime.livedata

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow

@Composable
fun <T> LiveData<T>.observeAsState(): State<T?> = remember(this) { asFlow() }.collectAsState(value)

@Composable
fun <T> LiveData<T>.observeAsState(initial: T): State<T> = remember(this) { asFlow() }.collectAsState(value ?: initial)
