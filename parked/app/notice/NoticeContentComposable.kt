/*
 * Wraps NoticeActivity.NoticeContent as a (Composer, Int) function. invoke ignores the incoming
 * change bits and passes the stored flags with bit 0 set, so 0b0100 becomes 0b0101.
 */
package app.notice

import androidx.compose.runtime.Composer
import app.model3.Notice
import com.tortario.qandateacher.presentation.notice.NoticeActivity
import com.tortario.qandateacher.presentation.notice.NoticeUiModel

class NoticeContentComposable(
    private val activity: NoticeActivity,
    private val notice: Notice,
    private val onNoticeClick: (NoticeUiModel) -> Unit,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        activity.NoticeContent(notice, onNoticeClick, composer, flags or 0b0001)
    }
}
