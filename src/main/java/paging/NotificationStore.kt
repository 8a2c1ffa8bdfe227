package paging

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import notification.TeacherNotificationDataDto

/** The server's notification list, page by page. */
interface NotificationStore {
    fun getNotifications(): Flow<PagingData<TeacherNotificationDataDto>>
}
