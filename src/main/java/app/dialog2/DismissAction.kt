/*
 * A single shared object whose invocation does nothing, usable as a () -> Unit handler.
 */
package app.dialog2

object DismissAction: () -> Unit {
    override operator fun invoke() {}
}
