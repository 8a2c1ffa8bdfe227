/*
 * Forwards each call to the wrapped callback; used as the clear icon's click handler.
 */
package app.ui.search

class ClearAction(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
