/*
 * A Composer callback that passes its text to Title with bit 1 of flags always set.
 */
package app.setting

import androidx.compose.runtime.Composer

internal class ComposeContentWrapper(
    val text: String,
    val flags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(p0: Composer, p1: Int) {
        Title(flags or 1, p0, text)
    }
}
