/*
 * Holds a modifier, two section values, the view model and two ints, and on invoke passes them
 * with the composer to queueSection, setting the lowest bit of flags.
 */
package app.queue2

import app.queue.QueueViewModel
import i0.i_2
import m2.h_2
import m2.o

public class QueueSectionContent(
    private val modifier: o,
    private val sectionInfo: h_2,
    private val sectionInfoRight: h_2,
    private val viewModel: QueueViewModel,
    private val flags: Int,
    private val changed: Int
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, p2: Int) {
        queueSection(modifier, sectionInfo, sectionInfoRight, viewModel, composer, flags or 1, changed)
    }
}
