/*
 * Holds a modifier, three content values, the view model, a retry callback and two ints, and on
 * invoke passes them with the composer to surfaceCardView, setting the lowest bit of flags.
 */
package app.queue2

import app.queue.QueueViewModel
import i0.i_2
import m2.h_2
import m2.o

public class QueueBodyContent(
    private val modifier: o,
    private val contentA: h_2,
    private val contentB: h_2,
    private val contentC: n7.h_2,
    private val viewModel: QueueViewModel,
    private val onRetry: (Int) -> Unit,
    private val flags: Int,
    private val changed: Int
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, p2: Int) {
        surfaceCardView(modifier, contentA, contentB, contentC, viewModel, onRetry, composer, flags or 1, changed)
    }
}
