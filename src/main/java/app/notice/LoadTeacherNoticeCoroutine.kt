/*
 * Fetches a teacher notice by id, copies its fields into a NoticeUiModel and passes it to
 * showNotice. A null result, through checkNotNull, or a thrown error, through runCatching, is only
 * logged.
 */
package app.notice

import com.tortario.qandateacher.presentation.notice.NoticeUiModel
import com.tortario.qandateacher.presentation.notice.ViewNoticeActivity
import timber.log.Timber

suspend fun ViewNoticeActivity.loadTeacherNotice(teacherNoticeId: Long) {
    runCatching {
        checkNotNull(noticeEventRepository.getTeacherNotice(teacherNoticeId))
    }.onSuccess {
        showNotice(
            NoticeUiModel(
                it.id,
                it.title,
                it.content,
                it.createdAt,
                it.important,
                it.updatedAt
            )
        )
    }.onFailure {
        Timber.e(it)
    }
}
