/*
 * Loads teacher notices page by page for the Paging library using server cursors. The "START"
 * sentinel at index 1 of pageKeys marks the first request, which is sent without a cursor. Each
 * load stores its new cursor in pageKeys and finds the previous key there. Every failure, whether
 * in the request or in building the page, is logged with Timber and returned as LoadResult.Error.
 */
package app.paging

import androidx.paging.PagingSource
import app.model3.Notice
import com.tortario.qanda.data.network.NoticeEventRestApi
import app.pagination.PageKeys
import retrofit2.awaitResponse
import timber.log.Timber

class TeacherNoticePagingSource(
    val noticeEventRestApi: NoticeEventRestApi
) : CursorPagingSource<String, Notice>() {

    private val pageKeys = PageKeys(
        hashMapOf(1 to "START")
    )

    override fun getPageKeys() = pageKeys

    override suspend fun load(params: PagingSource.LoadParams<String>): PagingSource.LoadResult<String, Notice> {
        // A null key, as on the first load or a refresh, starts from the sentinel at index 1.
        val startKey = params.key ?: pageKeys.keyAt(1)

        val response = try {
            if (startKey == "START") {
                noticeEventRestApi.getTeacherNotices().awaitResponse()
            } else {
                // A null key throws here, and the catch below turns it into an Error result.
                noticeEventRestApi.getTeacherNotices(requireNotNull(startKey)).awaitResponse()
            }
        } catch (e: Throwable) {
            // Failures are logged before they go back to the pager, so they can be seen in logs
            // even when the UI only shows an error state.
            Timber.e(e)

            return PagingSource.LoadResult.Error(e)
        }

        // An empty page means there is nothing left to load
        val nextKey = getNextCursor(response).takeUnless { response.body().isNullOrEmpty() }

        // Only a new, non-null cursor is written, so repeated or final cursors leave pageKeys as
        // they are.
        if (pageKeys.find(nextKey) == null && nextKey != null) {
            val page = requireNotNull(pageKeys.indexOf(startKey))

            pageKeys.keys[page] = nextKey
        }

        return try {
            // A null body makes requireNotNull throw, and the catch turns that into Error; an
            // empty body gives an empty last page.
            PagingSource.LoadResult.Page(
                data = requireNotNull(response.body()?.map {
                    // Each response item is copied field by field into a Notice.
                    Notice(
                        id = it.id,
                        title = it.title,
                        content = it.content,
                        createdAt = it.createdAt,
                        important = it.important,
                        updatedAt = it.updatedAt
                    )
                }) { "Response body is null" },
                prevKey = if (startKey == "START") null else pageKeys.keyAt(pageKeys.previousIndex(startKey)),
                nextKey = nextKey
            )
        } catch (e: Throwable) {
            Timber.e(e)

            return PagingSource.LoadResult.Error(e)
        }
    }
}
