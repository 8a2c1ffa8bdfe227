/*
 * Wraps NoticeActivity.NoticeRoute as a (Composer, Int) function. invoke drops the incoming change
 * bits and passes the view model, the stored flags with bit 0 set, and defaultFlags unchanged.
 */
package app.notice

import androidx.compose.runtime.Composer
import com.tortario.qandateacher.presentation.notice.NoticeActivity
import com.tortario.qandateacher.presentation.notice.NoticeViewModel

class NoticeScreenComposable(
    private val activity: NoticeActivity,
    private val model: NoticeViewModel,
    private val flags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        activity.NoticeRoute(model, composer, flags or 0b0001, defaultFlags)
    }
}
