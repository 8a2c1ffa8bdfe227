/*
 * Holds a withdrawal reason's id and text, both defaulted, with a custom toString.
 */
package app.withdrawal

data class WithdrawalReason(
    val id: Int = 0,
    val withdrawalReason: String? = null
) {
    override fun toString(): String =
        "WithDrawalReason(id=" + id + ", withdrawalReason=" + withdrawalReason + ")"
}
