/*
 * Holds an all-selected flag plus per-id checked states, which default to checked.
 */
package app.notification

data class NotificationSelection(
    val allSelect: Boolean,
    val state: List<State>
) {
    data class State(
        val id: Long,
        val checked: Boolean = true
    )
}
