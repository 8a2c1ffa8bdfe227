/*
 * Enumerates the coin history filters, pairing each one's title string resource with its apiValue
 * string.
 */
package app.coin2

import com.tortario.qandateacher.R

enum class CoinHistoryType(val titleRes: Int, val apiValue: String) {

    All(R.string.coin_history_type_all, ""),
    Add(R.string.coin_history_type_add, "add"),
    Sub(R.string.coin_history_type_using, "sub"),
    Month(R.string.coin_history_type_remove, "month")
}
