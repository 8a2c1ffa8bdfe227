/*
 * Function object that calls CoinLabelText with the stored message, setting bit 0 of changedFlags.
 */
package app.coin2

class CoinHistoryEmptyLambda(val message: String, val changedFlags: Int) : (i0.i_2, Int) -> Unit {
    override fun invoke(composer: i0.i_2, changed: Int) {
        CoinLabelText(
            changedFlags or 0x1,
            composer,
            message
        )
    }
}
