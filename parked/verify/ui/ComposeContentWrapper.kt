/*
 * Renders ContentSurface for the stored state when invoked, ignoring the passed flags and setting
 * bit 0 of the stored changed value.
 */
package verify.ui

import androidx.compose.runtime.Composer
import app.model3.SimpleVerify

class ComposeContentWrapper(private val state: SimpleVerify, private val changed: Int) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, flags: Int) {
		ContentSurface(state, composer, changed or 1)
	}
}
