/*
 * Page-change callback for the question pager that, on each selection, writes a one-based
 * "current/total" label and records the zero-based index in the activity's currentPosition.
 */
package app.queue

import androidx.viewpager2.widget.ViewPager2
import app.binding2.QueueBaseBinding
import com.tortario.qandateacher.presentation.queue.QueueImageActivity

class PageIndicatorListener(
    private val binding: QueueBaseBinding,
    private val activity: QueueImageActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Position is zero-based, so with 5 questions, position 0 gives the label 1/5.
        binding.questionPositionText.text =
            "${position + 1}/${activity.questionPagerAdapter.itemCount}"

        activity.currentPosition = position
    }
}
