/*
 * Function object that calls SectionHeader with the stored title and click handler, setting bit 0
 * of changedFlags.
 */
package app.coin2

class CoinHistoryTitleLambda(val changedFlags: Int, val title: String, val onClick: () -> Unit) : (i0.i_2, Int) -> Unit {
    override fun invoke(composer: i0.i_2, changed: Int) {
        SectionHeader(
            changedFlags or 0x1,
            composer,
            title,
            onClick
        )
    }
}
