/*
 * Renders one row of the paged coin history and decides whether it falls on the same day as the
 * entry above it. A null action draws nothing. For index 0, isSameDay is false. Otherwise the
 * previous entry is taken from items, and the whole days between the two createdAt values are
 * counted. isSameDay is true only when that count is zero, and false when there is no previous
 * entry. The row then goes to CoinHistoryItem with the view model's productInfo.
 */
package app.coin2

import androidx.paging.compose.LazyPagingItems
import app.wallet.WalletAction
import java.time.DateTimeException
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

class CoinHistoryItemsLambda(
    val items: LazyPagingItems<WalletAction>,
    val viewModel: CoinHistoryViewModel
) : (x.f_2, Int, WalletAction?, i0.i_2, Int) -> Unit {
    override fun invoke(scope: x.f_2, index: Int, walletAction: WalletAction?, composer: i0.i_2, changed: Int) {
        if (walletAction != null) {
            var isSameDay = true
            if (index != 0) {
                // index is never 0 here, so a positive index looks one row back and a negative one
                // falls back to 0.
                val prevIndex = if (index > 0) index - 1 else 0
                val prevAction = items.b(prevIndex)
                val sameDayAsPrevious: Boolean
                if (prevAction != null) {
                    val current = walletAction.createdAt
                    val previous = prevAction.createdAt
                    val timeZone = ls.g_2.b
                    val unit = ls.b_2.a
                    // Number of whole days between the two entries
                    val daysBetween: Long = try {
                        val currentTime: ZonedDateTime = ak.b_2.l(current, timeZone)
                        val previousTime: ZonedDateTime = ak.b_2.l(previous, timeZone)
                        if ((unit as Any) is ls.b_2.e) {
                            ak.e.q1(current, previous, (unit as Any) as ls.b_2.e)
                        } else {
                            currentTime.until(previousTime, ChronoUnit.DAYS) / unit.b
                        }
                    } catch (e: DateTimeException) {
                        throw ap.h_2(e)
                    } catch (e: ArithmeticException) {
                        // An overflowing difference saturates by comparing current.a with
                        // previous.a, so the count stays nonzero.
                        if (current.a.compareTo(previous.a) < 0) Long.MAX_VALUE else Long.MIN_VALUE
                    }
                    // Clamps into Int range, e.g. 3_000_000_000 becomes Int.MAX_VALUE, so clamping
                    // never turns a gap into zero.
                    val days = if (daysBetween > Int.MAX_VALUE) {
                        Int.MAX_VALUE
                    } else if (daysBetween < Int.MIN_VALUE) {
                        Int.MIN_VALUE
                    } else {
                        daysBetween.toInt()
                    }
                    sameDayAsPrevious = days == 0
                } else {
                    sameDayAsPrevious = false
                }
                if (!sameDayAsPrevious) {
                    isSameDay = false
                }
            } else {
                isSameDay = false
            }
            CoinHistoryItem(walletAction, viewModel.productInfo, isSameDay, composer, 8)
        }
    }
}
