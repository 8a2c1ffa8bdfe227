/*
 * Builds the body of a lazy list of paged notices. Each loaded notice is keyed by its id and drawn
 * by NoticeActivity.NoticeContent, and tapping one opens ViewNoticeActivity with that notice.
 * Load-state rows from addLoadStateItems are added after the notices.
 */
package app.notice

import android.content.Intent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items
import app.designsystem.LoadStateContent
import app.model3.Notice
import app.paging.ui.addLoadStateItems
import com.tortario.qandateacher.presentation.notice.NoticeActivity
import com.tortario.qandateacher.presentation.notice.NoticeUiModel
import com.tortario.qandateacher.presentation.notice.ViewNoticeActivity

class NoticeListContent(
    private val items: LazyPagingItems<Notice>,
    private val activity: NoticeActivity,
    private val flags: Int
) : (LazyListScope) -> Unit {
    override fun invoke(LazyListScope: LazyListScope) {
        // Paging yields null for items that are not loaded yet, and those slots render nothing.
        LazyListScope.items(items = items, key = NoticeIdAccessor) { notice ->
            notice?.let {

                // The handler is remembered per activity, so recompositions reuse one lambda. It
                // puts the tapped model into the Intent under the key "notice".
                val onNoticeClick = remember(activity) {
                    { model: NoticeUiModel ->
                        activity.startActivity(
                            Intent(
                                activity,
                                ViewNoticeActivity::class.java
                            ).putExtra("notice", model)
                        )
                    }
                }
                activity.NoticeContent(it, onNoticeClick)

            }
        }
        // This is called after items, so its rows come after the last notice in the list.
        LazyListScope.addLoadStateItems(items, LoadStateContent())
    }
}
