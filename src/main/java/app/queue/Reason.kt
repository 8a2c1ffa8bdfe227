/*
 * Holds one report reason's text and its checked flag, both mutable.
 */
package app.queue

data class Reason(
        var reason: String,
        var isChecked: Boolean = false
)
