/*
 * Function object that runs its stored action when invoked; SelectionDialog passes it as the
 * dialog's dismiss request.
 */
package app.dialog2

class DismissCallback(val action: () -> Unit) : () -> Unit {
    operator override fun invoke() {
        action()
    }
}
