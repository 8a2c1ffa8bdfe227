/*
 * Defines what the review screen needs from its view model: a paged-review source, a loading flag,
 * an outgoing event stream, refresh, and event input.
 */
package app.review2

import com.tortario.qandateacher.profile.ui.review.ReviewViewModelImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import app.compose.viewmodel.BaseViewModel

interface ReviewContract : BaseViewModel {
    val pagingItems: Flow<ReviewViewModelImpl.MeReview?>

    val isLoading: StateFlow<Boolean>

    val events: SharedFlow<ReviewEvent>

    fun refresh()

    fun onEvent(event: ReviewEvent)

    abstract class ReviewEvent {
        // Carries the question id of the tapped review.
        data class Review(val questionId: Long) : ReviewEvent()
    }
}
