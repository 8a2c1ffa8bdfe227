/*
 * Wraps a no-argument callback so that invoking the adapter forwards the call to it.
 */
package verify.ui

class CallbackAdapter(private val variable: Function0<Unit>) : () -> Unit {
	override fun invoke() {
		variable.invoke()
	}
}
