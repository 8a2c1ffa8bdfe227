/*
 * Function object that runs the given no-argument action whenever it is invoked.
 */
package app.dialog2

class ActionCallback(val action: () -> Unit) : () -> Unit {
    operator override fun invoke() {
        action()
    }
}
