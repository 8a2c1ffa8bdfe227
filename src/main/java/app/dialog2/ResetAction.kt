/*
 * A shared () -> Unit singleton with an empty body, so calling it has no effect.
 */
package app.dialog2

object ResetAction : () -> Unit {
    override fun invoke() {}
}
