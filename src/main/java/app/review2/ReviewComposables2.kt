/*
 * Draws a paged list of teacher reviews, each row with a star rating, an optional date and grade,
 * and the review text. ReviewScreen reads a flow from ReviewContract that carries the paging flow
 * and the current user's id. It builds one ReviewItem per loaded review. A tap sends a Review
 * event with that review's question id back to the view model. RatingStars and EmptyReviewState
 * are standalone pieces; ReviewItem uses RatingStars for each row.
 */
package app.review2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import util.formatTimestamp as formatDateTime
import app.question.Review
import com.tortario.qandateacher.R
import app.paging.ui.addLoadStateItems
import app.ui.chip.QandaTheme
import app.compose.viewmodel.getViewModel

@Composable
fun ReviewScreen(
    padding: PaddingValues,
    viewModel: ReviewContract = getViewModel()
) {
    // The flow starts from null, so the first composition sees no data yet.
    val pagingItems = viewModel.pagingItems.collectAsState(initial = null)
    // Returns without drawing anything while the holder or its review flow is null, so the list
    // appears only after the view model emits a non-null value.
    val lazyPagingItems = pagingItems.value?.reviewFlow?.collectAsLazyPagingItems() ?: return
    // Both the paging items and meId must be present before the list is built; a null id also
    // aborts the whole screen.
    val meId = pagingItems.value?.meId ?: return

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
    ) {
        // Paging can hand back null for slots that are not loaded yet; those indices compose
        // nothing.
        items(lazyPagingItems.itemCount) { index ->
            lazyPagingItems[index]?.let {
                // The click lambda captures this review's questionId, so each row reports its own
                // question to the view model.
                ReviewItem(
                    meId = meId,
                    review = it,
                    onClick = { viewModel.onEvent(ReviewContract.ReviewEvent.Review(it.questionId)) }
                )
            }
        }
        // Called after the review items in the same LazyColumn scope, so whatever it adds comes
        // after the reviews.
        addLoadStateItems(lazyPagingItems, ReviewErrorHandler())
    }
}

@Composable
fun RatingStars(
    modifier: Modifier = Modifier,
    rating: Int,
    count: Int = 5
) {
    // Keyed on rating, so the state is recreated whenever the caller passes a new value; nothing
    // else writes to it.
    val ratingState = remember(rating) { mutableStateOf(rating) }
    val starSize = 16.dp

    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Star idx is filled when idx is less than the rating. For example, with rating 3 and
        // count 5, stars 0 to 2 are filled and 3 and 4 are not. A rating of count or more fills
        // every star; zero or less fills none.
        for (idx in 0 until count) {
            Icon(
                painterResource(R.drawable.ic_review_star),
                contentDescription = null,
                modifier =
                modifier
                    .width(starSize)
                    .height(starSize),
                tint =
                if (idx < ratingState.value) {
                    Color(android.graphics.Color.parseColor("#F68538"))
                } else {
                    Color(android.graphics.Color.parseColor("#E8E8E8"))
                },
            )
        }
    }
}

@Composable
fun EmptyReviewState() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(400.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(R.drawable.img_history_no), contentDescription = null)
        Spacer(modifier = Modifier.height(9.dp))
        Text(
            text = stringResource(R.string.no_content_teacher_review),
            style = QandaTheme.typography.body2,
        )
    }
}

@Composable
fun ReviewItem(
    meId: Long,
    review: Review,
    onClick: () -> Unit,
) {
    val context = LocalContext.current

    Column {
        Row(
            modifier =
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 19.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight gives the text column all width left after the spacer and arrow, so the
            // arrow stays at the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // When detail or its rating is null, four filled stars are shown.
                    RatingStars(rating = review.detail?.rating ?: 4)
                    Spacer(modifier = Modifier.width(8.dp))

                    // The date is drawn only when detail and createdAt are both present.
                    review.detail?.createdAt?.let { createdAt ->
                        Text(
                            text = createdAt.formatDateTime(context),
                            modifier = Modifier.padding(vertical = 3.dp),
                            overflow = TextOverflow.Ellipsis,
                            style = QandaTheme.typography.body2.copy(
                                color = Color(android.graphics.Color.parseColor("#8E8E8E"))
                            ),
                        )
                    }

                    Text(text = "\u30fb", modifier = Modifier.padding(horizontal = 5.dp))

                    // Checking isNullOrEmpty here means the fallback empty string below is never
                    // actually displayed.
                    if (!review.gradeContent.isNullOrEmpty()) {
                        Text(
                            text = review.gradeContent ?: "",
                            modifier = Modifier.padding(vertical = 3.dp),
                            overflow = TextOverflow.Ellipsis,
                            style = QandaTheme.typography.body2.copy(
                                color = Color(android.graphics.Color.parseColor("#8E8E8E"))
                            ),
                        )
                    }
                }

                Spacer(modifier = Modifier.height(2.58.dp))

                if (!review.detail?.content.isNullOrEmpty()) {
                    var reviewContent = review.detail?.content ?: ""
                    // The current teacher's own review is labelled and highlighted.
                    if (review.author?.id?.toLong() == meId) {
                        // The review text is passed as the argument to the format resource, which
                        // decides where it appears in the label.
                        reviewContent = String.format(stringResource(R.string.my_review_format), reviewContent)
                    }
                    Text(
                        text = reviewContent,
                        modifier = Modifier.padding(vertical = 3.75.dp),
                        color = if (review.author?.id?.toLong() == meId) QandaTheme.colors.primary else QandaTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        style = QandaTheme.typography.body1,
                    )
                }
            }

            Spacer(modifier = Modifier.width(19.dp))
            Image(painterResource(R.drawable.arrow_right), contentDescription = null)
        }

        Divider(color = QandaTheme.colors.outline)
    }
}
