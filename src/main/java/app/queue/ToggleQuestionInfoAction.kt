/*
 * Shows the info container when it is hidden and hides it when it is shown; both INVISIBLE and
 * GONE count as hidden.
 */
package app.queue

import android.view.View
import app.binding2.QueueBaseBinding

class ToggleQuestionInfoAction(private val binding: QueueBaseBinding) : () -> Unit {
    override fun invoke() {
        binding.infoContainer.visibility =
            if (binding.infoContainer.visibility == View.VISIBLE) View.GONE
            else View.VISIBLE
    }
}
