/*
 * Inverts the given visibility flag once, turning true into false and false into true.
 */
package app.main

import androidx.compose.runtime.MutableState

suspend fun FadeInToggleEffect(
    visibleState: MutableState<Boolean>
) {
    visibleState.value = !visibleState.value
}
