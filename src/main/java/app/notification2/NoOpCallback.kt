/*
 * Singleton handler whose invoke is empty, passed where a click should do nothing.
 */
package app.notification2

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
