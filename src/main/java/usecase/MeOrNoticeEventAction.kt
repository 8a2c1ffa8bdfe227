/*
 * Puts a teacher notice API or a user repository behind one untyped use case, and execute picks
 * the call from the kind set by the constructor used.
 */
package usecase

import base.UseCase
import app.model3.PopupNotice
import app.qanda.api.TeacherNoticeApi
import app.model2.UserRepository
import javax.inject.Inject

// Serves two actions; kind records which repository the instance was built with.
class MeOrNoticeEventAction private constructor(
    private val kind: Int,
    private val delegate: Any
) : UseCase<Any?, Any?>() {

    /**
     * Only this constructor is injectable, so injected instances mark popup notices as shown
     * today.
     */
    @Inject constructor(noticeEventRepository: TeacherNoticeApi) : this(0, noticeEventRepository)

    constructor(meRepository: UserRepository) : this(1, meRepository)

    override suspend fun execute(input: Any?): Any? = when (kind) {
        0 -> (delegate as TeacherNoticeApi).markPopupShownToday(input as PopupNotice)
        else -> (delegate as UserRepository).fetchQuestionQueue(input as Boolean, null)
    }
}
