/*
 * Renders CaptionText with the stored string when invoked; the passed flags are ignored, and
 * changed goes first with bit 0 set.
 */
package verify.ui

import androidx.compose.runtime.Composer

class ComposeStringWrapper(private val value: String, private val changed: Int) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, flags: Int) {
		CaptionText(changed or 1, composer, value)
	}
}
