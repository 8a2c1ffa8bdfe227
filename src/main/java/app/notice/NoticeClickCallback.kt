/*
 * Click handler for one notice. Each call builds a new NoticeUiModel from the held Notice, copying
 * the same six fields in order, and passes it to the callback.
 */
package app.notice

import app.model3.Notice
import com.tortario.qandateacher.presentation.notice.NoticeUiModel

class NoticeClickCallback(
    private val callback: (NoticeUiModel) -> Unit,
    private val notice: Notice
) : () -> Unit {
    override fun invoke() {
        callback(
            NoticeUiModel(
                notice.id,
                notice.title,
                notice.content,
                notice.createdAt,
                notice.important,
                notice.updatedAt
            )
        )
    }
}
