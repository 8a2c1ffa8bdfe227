/*
 * Renders PaddedText with stored text and size; only the first changed value gets bit 0 set, the
 * second passes as is, and invoke's flags go unused.
 */
package verify.ui

import androidx.compose.runtime.Composer

class ComposeTextWrapper(private val text: String, private val size: Float, private val changed: Int, private val changed1: Int) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, flags: Int) {
		PaddedText(text, size, composer, changed or 1, changed1)
	}
}
