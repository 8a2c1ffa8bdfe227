package app.login.support

import cs.h0_2
import e0.e3_2
import md.b_2

/**
 * Implements () -> Unit, so it passes wherever a no-argument callback fits.
 */
internal class HideSheetAction(
    private val sheetState: e3_2,
    private val scope: h0_2,
) : () -> Unit {

    override fun invoke() {
        b_2.r(scope, null, {
            sheetState.b()
        }, 3)
    }
}
