package app.ui.search

/**
 * A no-operation [Function0] callback.
 */
object NoOpCallback : Function0<Unit> {
    /**
     * The call has no side effect, so repeated calls change nothing.
     */
    override fun invoke(): Unit = Unit
}
