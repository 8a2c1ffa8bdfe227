/*
 * Fetches the teacher popup notices and pairs each one, in the same order, with whether it was
 * already shown today, with the flag first.
 */
package usecase

import base.NoArgUseCase
import app.model3.PopupNotice
import app.qanda.api.TeacherNoticeApi
import javax.inject.Inject

class GetShownTeacherPopupState @Inject constructor(
    private val noticeEventRepository: TeacherNoticeApi
) : NoArgUseCase<List<Pair<Boolean, PopupNotice>>>() {

    override suspend fun execute(): List<Pair<Boolean, PopupNotice>> {
        return noticeEventRepository.getTeacherPopupNotices()
            .map { Pair(noticeEventRepository.isPopupShownToday(it), it) }
    }
}
