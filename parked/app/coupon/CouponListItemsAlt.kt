/*
 * Fills one coupon slot in a lazy grid, skipping recomposition when neither scope nor index
 * changed and the caller's mask allows it.
 */
package app.coupon

import androidx.compose.runtime.Composer
import app.model.TeacherCoupon
import grid.LazyItemScope

internal class CouponListItemsAlt(
    private val couponList: List<TeacherCoupon>,
    private val itemContent: (TeacherCoupon) -> Unit,
    private val flag: Int) :
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override operator fun invoke(scope: LazyItemScope, index: Int, composer: Composer, force: Int) {
        // Marks which arguments changed so the item can be skipped when nothing did.
        var dirty = force
        // Checked only when force carries none of the scope bits; 4 marks the scope as changed, 2
        // as unchanged.
        if (force and 0xe == 0) {
            dirty = force or if (composer.changed(scope)) 4 else 2
        }
        if ((force and 0x70 == 0)) {
            dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
        }
        if (dirty and 0x2db == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // flag keeps only its 0x70 bits plus 0x8; for example, flag 0x35 passes 0x38.
            CouponItem(couponList[index], itemContent, composer, flag and 0x70 or 0x8)
        }
    }
}
