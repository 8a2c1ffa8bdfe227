package app.wallet

/** The teacher's coin balance. */
data class Wallet(
    val totalCoin: Long,
    val freeCoin: Long,
    val paidCoin: Long,
    val expiringThirtyDaysCoin: Long,
)
