/*
 * Builds a callback that raises the counter's value by one each time it runs.
 */
package app.queue2

import androidx.compose.runtime.MutableState

internal fun CounterIncrementAction(counter: MutableState<Int>): () -> Unit = { counter.value += 1 }
