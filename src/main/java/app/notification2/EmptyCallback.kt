/*
 * Shared callback whose invoke does nothing, for handlers that must ignore clicks.
 */
package app.notification2

object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
