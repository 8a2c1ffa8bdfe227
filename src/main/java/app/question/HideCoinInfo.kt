package app.question

/** Coins a queued question costs: viewCoin to take it, hideCoin more to hide it. */
data class HideCoinInfo(val viewCoin: Long, val hideCoin: Long)
