/*
 * Function object that forwards each invocation to the stored onClose.
 */
package app.coin2

class OnCloseCallback(val onClose: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClose()
    }
}
