/*
 * Loads teacher notifications by cursor. START selects the first request without a cursor, and
 * each response's Cursor-Next header becomes the following page's key. Newly seen cursors are
 * stored in PageKeys under the current key's index. The previous key is read back from there when
 * the page is built.
 */
package app.paging

import androidx.paging.PagingSource
import app.pagination.PageKeys
import com.tortario.qanda.data.network.NotificationRestApi
import notification.TeacherNotificationDataDto
import retrofit2.awaitResponse

class NotificationPagingSource(
  private val notificationRestApi: NotificationRestApi
) : CursorPagingSource<String, TeacherNotificationDataDto>() {

  private val pageKeys = PageKeys(hashMapOf(1 to "START"))

  override fun getPageKeys() = pageKeys

  override suspend fun load(params: LoadParams<String>): LoadResult<String, TeacherNotificationDataDto> {
    val prevKey = params.key ?: pageKeys.keyAt(1)
    val response = try {
      val notificationRes =
        if (prevKey == "START") notificationRestApi.retrieveNotifications()
        else notificationRestApi.retrieveNotifications(requireNotNull(prevKey))

      notificationRes.awaitResponse()
    } catch (e: Throwable) {
      // Network failures become Error before PageKeys is changed.
      return LoadResult.Error(e)
    }

    // An empty or null body sets nextKey to null, which tells Paging this is the last page.
    val nextKey = if (response.body().isNullOrEmpty()) null else getNextCursor(response)

    // Insert next key
    if (pageKeys.find(nextKey) == null && nextKey != null)
      // Known cursors are skipped, so loading the same page again does not write a duplicate.
      pageKeys.keys[requireNotNull(pageKeys.indexOf(prevKey))] = nextKey

    return try {
      // A null body throws here and is returned as Error, not as an empty page.
      val notifications = response.body() ?: throw IllegalArgumentException("Response body is null")

      LoadResult.Page(
        notifications,
        if (prevKey == "START") null
        else pageKeys.keyAt(pageKeys.previousIndex(prevKey)),
        nextKey
      )
    } catch (e: Throwable) {
      LoadResult.Error(e)
    }
  }
}
