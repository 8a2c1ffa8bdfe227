/*
 * Shared Function0 that does nothing. QueueComposables passes it as a click handler.
 */
package app.queue2

internal object NoOpLambda : Function0<Unit> {
  public override fun invoke() {
  }
}
