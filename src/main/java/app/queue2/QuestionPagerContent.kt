/*
 * Draws one page of a question pager from the question at index, inside a full-size centered box
 * whose clicks report that index to onPageSelected. Text questions show their text on a fixed
 * background color, and image questions load the question's image URL with Coil's
 * SubcomposeAsyncImage. A remembered counter goes into the image request as a parameter, and the
 * error slot's refresh button passes that counter to CounterIncrementAction. Failed loads are
 * logged and reported to the view model as a toast.
 */
package app.queue2

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.queue.Question
import app.queue.QueueViewModel
import app.queue.toImageUrl
import app.ui.chip.QandaTheme
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import java.util.ArrayList
import timber.log.Timber

@Composable
fun QuestionPagerContent(
    onPageSelected: (Int) -> Unit,
    questionContents: ArrayList<Question>,
    viewModel: QueueViewModel,
    index: Int,
) {
    Box(
        modifier = Modifier.fillMaxSize().clickable { onPageSelected.invoke(index) },
        contentAlignment = Alignment.Center,
    ) {
        // The composition's Context is what the image request builder needs.
        val layoutContext = LocalContext.current
        // index must lie within questionContents; an out-of-range value throws
        // IndexOutOfBoundsException.
        val contentClass = questionContents[index]
        // Created once and kept; later passes reuse the same retry counter.
        val imageExtra = remember { mutableStateOf(0) }
        // A null question leaves the data null.
        // Changing the retry counter makes the image request differ, so a retry reloads the image
        val imageRequest = ImageRequest.Builder(layoutContext)
            .data(contentClass.question?.toImageUrl())
            .setParameter("retry_hash", imageExtra.value)
            .build()
        // The two type checks are separate, so a question of any other type leaves only the empty
        // clickable box.
        if (contentClass is Question.TextQuestion) {
            // parseColor turns the hex string into an ARGB int, which the Compose Color
            // constructor wraps, and the text takes the theme's primary text color.
            Text(
                contentClass.question.toString(),
                modifier = Modifier.fillMaxSize()
                    .background(androidx.compose.ui.graphics.Color(Color.parseColor("#e9eaf0")))
                    .padding(horizontal = 10.dp, vertical = 20.dp),
                style = QandaTheme.typography.body1.copy(color = QandaTheme.colors.textPrimary),
            )
        }
        if (contentClass is Question.ImageQuestion) {
            val qContent = contentClass.question
            // The image is shown only when question is non-null and not blank; otherwise the page
            // stays empty.
            if (qContent != null && qContent.isNotBlank()) {
                // Taps on the image report the same index as the surrounding box.
                SubcomposeAsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().clickable { onPageSelected.invoke(index) },
                    loading = QueueComposables.imageLambda,
                    error = {
                        // The refresh icon is a fixed 32 in size.
                        IconButton(onClick = CounterIncrementAction(imageExtra), modifier = Modifier.fillMaxSize()) {
                            // The icon's content description comes from the btn_refresh string,
                            // and its tint is the theme's secondary text color.
                            Icon(
                                painterResource(com.tortario.qandateacher.R.drawable.qds_ic_refresh),
                                stringResource(com.tortario.qandateacher.R.string.btn_refresh),
                                Modifier.size(32.dp),
                                tint = QandaTheme.colors.textSecondary,
                            )
                        }
                    },
                    onError = { failure ->
                        Timber.e(failure.result.throwable)
                        viewModel.sendToast(com.tortario.qandateacher.R.string.error_retry)
                    },
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }
}
