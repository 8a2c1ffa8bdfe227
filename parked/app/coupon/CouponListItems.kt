/*
 * Composes one lazy-grid coupon row: it notes in a dirty mask whether scope and index changed,
 * then either composes CouponItem for couponList[index] or skips the group.
 */
package app.coupon

import androidx.compose.runtime.Composer
import app.model.TeacherCoupon
import grid.LazyItemScope

internal class CouponListItems(
    private val couponList: List<TeacherCoupon>,
    private val itemContent: (TeacherCoupon)->Unit,
    private val flag: Int) :
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override operator fun invoke(scope: LazyItemScope, index: Int, composer: Composer, force: Int) {
        // Marks which arguments changed so the item can be skipped when nothing did.
        var dirty = force
        if (force and 0xe == 0) {
            dirty = force or if (composer.changed(scope)) 0x4 else 0x2
        }
        if (force and 0x70 == 0) {
            dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
        }
        // Bit 0x80 can only come from force. Example: force 0x80 with scope and index unchanged
        // gives 0x92, so a skipping composer skips; force 0 gives 0x12 and the item is composed.
        if (dirty and 0x2db != 0x92 || !composer.skipping) {
            CouponItem(couponList[index], itemContent, composer, flag and 0x70 or 0x8)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
