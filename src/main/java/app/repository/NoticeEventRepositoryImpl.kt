/*
 * Turns notice and popup responses from NoticeEventRestApi into model objects. It also records,
 * for each popup, the day it was last shown. That record is a TeacherPrefs string keyed by the
 * PopupNotice class name and the popup id, holding the date as yyyy-MM-dd. markPopupShownToday
 * writes it, and isPopupShownToday compares it with today.
 */
package app.repository

import app.qanda.api.TeacherNoticeApi
import app.model3.HiddenNotice
import app.model3.Notice
import app.model3.PopupNotice
import app.prefs.TeacherPrefs
import com.tortario.qanda.data.network.NoticeEventRestApi
import retrofit2.await
import java.text.SimpleDateFormat
import java.util.Date

class NoticeEventRepositoryImpl(
    private val api: NoticeEventRestApi,
    private val localStore: TeacherPrefs
) : TeacherNoticeApi {

    /**
     * For popup id 7 the key is "PopupNotice:7". A popup that was never marked reads the empty
     * default, which never equals a date, so the result is false. "Today" follows the device's
     * default time zone.
     */
    override fun isPopupShownToday(popupNotice: PopupNotice): Boolean {
        val todayString = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val key =
            String.format("%s:%d", PopupNotice::class.java.simpleName, popupNotice.id)
        val previousDate =
            localStore.prefs.getString(key, "")
        return previousDate == todayString
    }

    /**
     * Overwrites any earlier date, so only the most recent showing counts.
     */
    override fun markPopupShownToday(popupNotice: PopupNotice) {
        val todayString = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val key =
            String.format("%s:%d", PopupNotice::class.java.simpleName, popupNotice.id)
        localStore.putString(key, todayString, false)
    }

    override suspend fun getTeacherPopupNotices(): List<PopupNotice> {
        return api.getTeacherPopupNotices().await().map {
            PopupNotice(
                id = it.id,
                title = it.title,
                content = it.content,
                createdAt = it.createdAt,
                updatedAt = it.updatedAt
            )
        }
    }

    /**
     * Builds a HiddenNotice from the response fields; this code never returns null.
     */
    override suspend fun getHiddenNotices(key: String): HiddenNotice? {
        val notice = api.getHiddenNotices(key)
        return HiddenNotice(
            id = notice.id,
            title = notice.title,
            content = notice.content,
            createdAt = notice.createdAt,
            updatedAt = notice.updatedAt
        )
    }

    override suspend fun getTeacherNotice(id: Long): Notice? {
        // Fields are passed by position, so the order must match Notice's constructor.
        val n = api.getTeacherNotice(id)
        return Notice(n.id, n.title, n.content, n.createdAt, n.important, n.updatedAt)
    }
}
