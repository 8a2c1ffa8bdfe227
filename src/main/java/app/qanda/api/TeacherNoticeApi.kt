package app.qanda.api

import app.model3.HiddenNotice
import app.model3.Notice
import app.model3.PopupNotice

/** Teacher notices: the popup notices with their shown-today marks, hidden notices, one notice. */
interface TeacherNoticeApi {
    fun isPopupShownToday(popupNotice: PopupNotice): Boolean
    fun markPopupShownToday(popupNotice: PopupNotice)
    suspend fun getTeacherPopupNotices(): List<PopupNotice>
    suspend fun getHiddenNotices(key: String): HiddenNotice?
    suspend fun getTeacherNotice(id: Long): Notice?
}
