/*
 * Suspends to load the notice's opening-time value, then shows the close notice for roomInfo.
 */
package app.activity

import app.model2.Teacher
import com.tortario.qandateacher.presentation.ContactActivity
import logging.Logs

/**
 * 读取 contact_open_time 并交给 getCloseTime；读取失败时只记录日志。
 */
internal suspend fun initTopNoticeCoroutine(activity: ContactActivity, roomInfo: Teacher) {
    // Only the load is guarded, so an exception thrown from showCloseNotice propagates to the
    // caller.
    runCatching {
        activity.constantRepository.loadInteger("contact_open_time")
    }.onSuccess { loadInteger ->
        ContactActivity.showCloseNotice(activity, loadInteger, roomInfo)
    }.onFailure { th ->
        Logs.logThrowable(th)
    }
}
