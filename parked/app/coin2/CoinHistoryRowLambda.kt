/*
 * Function object that calls CoinHistoryItem with the stored wallet action, SupportedLanguage
 * value and isFirst flag, setting bit 0 of changedFlags.
 */
package app.coin2

import app.language.SupportedLanguage
import app.wallet.WalletAction

class CoinHistoryRowLambda(
    val item: WalletAction,
    val iconInfo: SupportedLanguage,
    val isFirst: Boolean,
    val changedFlags: Int
) : (i0.i_2, Int) -> Unit {
    override fun invoke(composer: i0.i_2, changed: Int) {
        CoinHistoryItem(
            item,
            iconInfo,
            isFirst,
            composer,
            changedFlags or 0x1
        )
    }
}
