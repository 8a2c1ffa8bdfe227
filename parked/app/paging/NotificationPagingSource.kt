package app.paging

import app.pagination.PageKeys
import com.tortario.qanda.data.network.NotificationRestApi
import fu.c
import k4.v1_2
import notification.TeacherNotificationData

class NotificationPagingSource(
  private val notificationRestApi: NotificationRestApi
) : CursorPagingSource<String, TeacherNotificationData>() {

  private val pageKeys = PageKeys(hashMapOf(1 to "START"))

  override fun getPageKeys() = pageKeys

  override suspend fun d(params: v1_2.a_2<String>): v1_2.b_2<String, TeacherNotificationData> {
    // Without a key from params, this loads the first page via the START entry at index 1.
    val prevKey = params.a() ?: pageKeys.keyAt(1)
    val response = try {
      val notificationRes =
        if (prevKey == "START") notificationRestApi.retrieveNotifications()
        else notificationRestApi.retrieveNotifications(requireNotNull(prevKey))

      notificationRes.c()
    } catch (e: Throwable) {
      // Any failure in the request or its result comes back as an error result.
      return v1_2.b_2.a_2(e)
    }

    // No items means no next page, whatever the cursor header says.
    val nextKey = if (response.b.isNullOrEmpty()) null else getNextCursor(response)

    // Insert next key
    if (pageKeys.find(nextKey) == null && nextKey != null)
      pageKeys.keys[requireNotNull(pageKeys.indexOf(prevKey))] = nextKey

    return try {
      // A null body is reported as an error, not as an empty page.
      val notifications = response.b ?: throw IllegalArgumentException("Response body is null")

      v1_2.b_2.b_3(
        notifications,
        if (prevKey == "START") null
        else pageKeys.keyAt(pageKeys.previousIndex(prevKey)),
        nextKey
      )
    } catch (e: Throwable) {
      v1_2.b_2.a_2(e)
    }
  }
}
