/*
 * Function object that calls EmptyCoinHistory with the stored modifier and default flags, setting
 * bit 0 of changedFlags.
 */
package app.coin2

class CoinHistoryBoxLambda(val modifier: u0.f_2, val changedFlags: Int, val defaultFlags: Int) : (i0.i_2, Int) -> Unit {
    override fun invoke(composer: i0.i_2, changed: Int) {
        EmptyCoinHistory(
            modifier,
            composer,
            changedFlags or 0x1,
            defaultFlags
        )
    }
}
