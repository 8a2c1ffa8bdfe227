/*
 * Launches the category-selection flow in the form's view lifecycle scope, so it is cancelled when
 * that view is destroyed.
 */
package app.feedback

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class InitUiCoroutine(
    private val fragment: FeedbackFragment,
) {

    operator fun invoke() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            ShowFeedbackCategoryCoroutine(fragment)()
        }
    }
}
