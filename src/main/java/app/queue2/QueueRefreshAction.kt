/*
 * Wraps a view model as a no-argument callback; each invoke calls checkQueue once.
 */
package app.queue2

import app.queue.QueueViewModel

public class QueueRefreshAction(private val viewModel: QueueViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.checkQueue()
    }
}
