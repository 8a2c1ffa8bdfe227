/*
 * Sets a shared Compose boolean state to false each time it is invoked as a no-argument callback.
 */
package app.pick.setting

import androidx.compose.runtime.MutableState

internal class ClearFlagAction(
    val flag : MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
