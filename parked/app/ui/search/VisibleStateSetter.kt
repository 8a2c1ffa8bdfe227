/*
 * Copies each received state's e() result into the held visibility MutableState.
 */
package app.ui.search

import androidx.compose.runtime.MutableState

class VisibleStateSetter(private val visible: MutableState<Boolean>) :
    (x0.v_2) -> Unit {
    override fun invoke(state: x0.v_2) {
        visible.value = state.e()
    }
}
