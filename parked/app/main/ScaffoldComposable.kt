/*
 * Captures every argument of MainScreenKt.Scaffold and replays that call when invoked, using the
 * given composer but ignoring f.
 */
package app.main

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import w.n1_2

class ScaffoldComposable(
    private val content: (Composer, Int) -> Unit,
    private val modifier: Modifier,
    private val bodyContent: (n1_2, Composer, Int) -> Unit,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val elevation: Float,
    private val flags: Int,
    private val extraFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * flags or 1 forces bit 0 on: 6 becomes 7, and 7 stays 7.
     */
    override fun invoke(c: Composer, f: Int) =
        MainScreenKt.Scaffold(
            content, modifier, bodyContent, backgroundColor, contentColor, elevation, c, flags or 1, extraFlags
        )
}
