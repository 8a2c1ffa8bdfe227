/*
 * Do-nothing callback object, so a required handler slot can stay inert.
 */
package app.notification2

object VoidCallback : () -> Unit {
    override fun invoke() {
    }
}
