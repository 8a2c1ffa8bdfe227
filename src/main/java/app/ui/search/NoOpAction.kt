/*
 * Supplies a Function0 whose invoke returns Unit and does nothing.
 */
package app.ui.search

object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
