package app.repository

import app.data.NotificationStore
import app.paging.NotificationPagingSource
import com.tortario.qanda.data.network.NotificationRestApi
import fs.f_2
import k4.h2_2
import k4.k1_2
import k4.l1_2
import k4.m1_2
import k4.n1_2
import k4.o0_2
import notification.TeacherNotificationData

class NotificationRepositoryImpl(
        notificationRestApi: NotificationRestApi
) : NotificationStore {
    private val api: NotificationRestApi = notificationRestApi
    /**
     * Built once in init. Every getNotifications call returns this same instance.
     */
    private val notificationPages: f_2<n1_2<TeacherNotificationData>>

    init {
        val pagingConfig = m1_2()
        // Each call creates a new NotificationPagingSource, so a refresh never reuses an old one.
        val pagingSourceFactory = { NotificationPagingSource(api) }
        // The paging source factory is wrapped so it can be invoked from a coroutine
        notificationPages = o0_2(
            if (pagingSourceFactory is h2_2) k1_2(pagingSourceFactory) else l1_2(pagingSourceFactory, null),
            null,
            pagingConfig
        ).f
    }

    override fun getNotifications(): f_2<n1_2<TeacherNotificationData>> {
        return notificationPages
    }
}
