package app.notice

import com.tortario.qandateacher.presentation.notice.NoticeUiModel
import com.tortario.qandateacher.presentation.notice.ViewNoticeActivity

suspend fun ViewNoticeActivity.loadTeacherNotice(teacherNoticeId: Long) {
    // On failure it is only logged and nothing is shown; on success fields are copied into a
    // NoticeUiModel.
    runCatching {
        noticeEventRepository.getTeacherNotice(teacherNoticeId)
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
        iu.a_2.a.c(it)
    }
}
