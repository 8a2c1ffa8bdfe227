package app.queue

import android.view.View
import app.binding2.QueueBaseBinding

/**
 * Anything other than VISIBLE, including INVISIBLE, counts as hidden and becomes VISIBLE.
 */
class ToggleQuestionInfoAction(private val binding: QueueBaseBinding) : () -> Unit {
    override fun invoke() {
        binding.queueQuestionInfoContainer.visibility =
            if (binding.queueQuestionInfoContainer.visibility == View.VISIBLE) View.GONE
            else View.VISIBLE
    }
}
