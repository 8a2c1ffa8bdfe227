/*
 * Keeps a chip color palette and an enabled flag, each in its own Compose snapshot state, so
 * composables that read a color through the public getters are tracked and recompose when that
 * state's value changes. Callers receive the values only through read-only properties.
 */
package app.ui.chip

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

@Stable
class ChipColors(
    containerColor: Color,
    contentColor: Color,
    borderColor: Color,
    selectedContainerColor: Color,
    selectedIconColor: Color,
    focusedColor: Color,
    pressedColor: Color,
    hoveredColor: Color,
    rippleColor: Color,
    disabledColor: Color,
    disabledBorderColor: Color,
    selectedBorderColor: Color,
    checkedColor: Color,
    selectedContentColor: Color,
    enabled: Boolean
) {
    /**
     * Each constructor argument is wrapped in mutableStateOf at construction, and these initial
     * values are the only ones the class itself sets.
     */
    private val _containerColor = mutableStateOf(containerColor)
    private val _contentColor = mutableStateOf(contentColor)
    private val _borderColor = mutableStateOf(borderColor)
    private val _selectedContainerColor = mutableStateOf(selectedContainerColor)
    private val _selectedIconColor = mutableStateOf(selectedIconColor)
    private val _focusedColor = mutableStateOf(focusedColor)
    private val _pressedColor = mutableStateOf(pressedColor)
    private val _hoveredColor = mutableStateOf(hoveredColor)
    private val _rippleColor = mutableStateOf(rippleColor)
    private val _disabledColor = mutableStateOf(disabledColor)
    private val _disabledBorderColor = mutableStateOf(disabledBorderColor)
    private val _selectedBorderColor = mutableStateOf(selectedBorderColor)
    private val _checkedColor = mutableStateOf(checkedColor)
    private val _selectedContentColor = mutableStateOf(selectedContentColor)
    private val _enabled = mutableStateOf(enabled)

    /**
     * Delegation through getValue reads the state's value on every access, so a read inside
     * composition subscribes that scope to the state.
     */
    val containerColor: Color by _containerColor
    val contentColor: Color by _contentColor
    val selectedContainerColor: Color by _selectedContainerColor
    val selectedIconColor: Color by _selectedIconColor
    val pressedColor: Color by _pressedColor
    val hoveredColor: Color by _hoveredColor
    val disabledColor: Color by _disabledColor
    val selectedBorderColor: Color by _selectedBorderColor
    val selectedContentColor: Color by _selectedContentColor
}
