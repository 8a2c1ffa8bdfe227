/*
 * Supplies two fixed composable lambdas for review UI: the friends_review text and a back-arrow
 * icon without a content description.
 */
package app.review2

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortario.qandateacher.R

/**
 * As vals in an object, each lambda is created once and reused.
 */
object ReviewComposables {
    // friends_review 문자열 텍스트
    val friendsReviewContent: @Composable () -> Unit = {
        Text(stringResource(R.string.friends_review))
    }

    // 아이콘
    val defaultContent: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, contentDescription = null)
    }
}
