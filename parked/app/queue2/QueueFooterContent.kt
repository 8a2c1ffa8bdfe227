/*
 * Stores footer content, the view model, a retry callback and two ints, and on invoke hands them
 * with the composer to surfaceCardView, setting the lowest bit of flags.
 */
package app.queue2

import app.queue.QueueViewModel
import i0.i_2
import m2.h_2
import m2.o

public class QueueFooterContent(
    private val modifier: o,
    private val footerA: h_2,
    private val footerB: h_2,
    private val footerC: n7.h_2,
    private val viewModel: QueueViewModel,
    private val onRetry: (Int) -> Unit,
    private val flags: Int,
    private val changed: Int
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, p2: Int) {
        surfaceCardView(modifier, footerA, footerB, footerC, viewModel, onRetry, composer, flags or 1, changed)
    }
}
