/*
 * Wraps a callback as a Function0 that forwards each call to onClick.
 */
package app.queue2

internal class InvokeCallbackLambda(
    private val onClick: () -> Unit
) : Function0<Unit> {
  public override fun invoke() {
    onClick.invoke()
  }
}
