/*
 * Exposes a paged stream of teacher notifications, 20 per page, loaded by NotificationPagingSource
 * from the REST API. The Pager is built once in init, so every call to getNotifications returns
 * the same Flow instance.
 */
package app.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.paging.NotificationPagingSource
import com.tortario.qanda.data.network.NotificationRestApi
import kotlinx.coroutines.flow.Flow
import notification.TeacherNotificationDataDto
import paging.NotificationStore

class NotificationRepositoryImpl(
        notificationRestApi: NotificationRestApi
) : NotificationStore {
    private val api: NotificationRestApi = notificationRestApi
    private val notificationPages: Flow<PagingData<TeacherNotificationDataDto>>

    init {
        val pagingConfig = PagingConfig(pageSize = 20)
        // A factory is used because Paging needs a fresh source after each invalidation; a
        // PagingSource cannot be reused.
        val pagingSourceFactory = { NotificationPagingSource(api) }
        // The null initial key leaves the source to pick its own first page.
        notificationPages = Pager(pagingConfig, null, pagingSourceFactory).flow
    }

    override fun getNotifications(): Flow<PagingData<TeacherNotificationDataDto>> {
        return notificationPages
    }
}
