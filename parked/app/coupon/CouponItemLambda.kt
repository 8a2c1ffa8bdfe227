/*
 * Holds a modifier, text and change mask, and on each invoke composes SectionTitle with them,
 * ignoring its second argument and setting bit 0x1 of the mask.
 */
package app.coupon

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class `CouponItemLambda`(
    private val modifier: Modifier,
    private val text: String,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, force: Int) {
        SectionTitle(
            modifier = modifier,
            text = text,
            composer,
            changed or 0x1
        )
    }
}
