/*
 * Replays MainScreenKt.MyInfoScreenBody with the captured modifier, Loaded state and content,
 * ignores f, and sets bit 0 of flags (6 becomes 7).
 */
package app.main

import androidx.compose.ui.Modifier
import app.mainscreen.MyInfoState
import app.mainscreen.MainState

class WebViewComposeWrapper(
    private val modifier: Modifier,
    private val state: MyInfoState.Loaded,
    private val content: (MainState) -> Unit,
    private val flags: Int
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(c: androidx.compose.runtime.Composer, f: Int) =
        MainScreenKt.MyInfoScreenBody(modifier, state, content, c, flags or 1)
}
