package app.review2

import com.tortario.qandateacher.profile.ui.review.ReviewViewModelImpl
import fs.a1_2
import fs.z0_2
import gs.j_2
import app.compose.viewmodel.BaseViewModel

interface ReviewContract : BaseViewModel {
    /**
     * A null value makes ReviewScreen render nothing.
     */
    val pagingItems: j_2<ReviewViewModelImpl.Review2?>

    fun refreshData()

    fun eventFlow(): a1_2<*>

    fun effectFlow(): z0_2<*>

    fun onEvent(event: ReviewEvent.Review)

    abstract class ReviewEvent {
        // Carries the question id of the tapped review row.
        data class Review(val questionId: Long) : ReviewEvent()
    }
}
