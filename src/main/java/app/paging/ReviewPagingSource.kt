/*
 * Loads a student's reviews page by page for the Paging library, walking server cursors. Index 1
 * of pageKeys holds the "START" sentinel, which means the first request is sent without a cursor.
 * After each load, a new cursor is recorded in pageKeys, and the previous key is looked up there
 * as well. Network failures and a null body both become LoadResult.Error.
 */
package app.paging

import androidx.paging.PagingSource
import app.question.Review
import com.tortario.qanda.data.accounts.TeacherRestApi
import app.pagination.PageKeys
import mappers.toEntity
import retrofit2.awaitResponse

class ReviewPagingSource(
    val studentId: Int,
    val teacherRestApi: TeacherRestApi
) : CursorPagingSource<String, Review>() {

    private val pageKeys = PageKeys(
        hashMapOf(1 to "START")
    )

    override fun getPageKeys(): PageKeys = pageKeys

    override suspend fun load(params: PagingSource.LoadParams<String>): PagingSource.LoadResult<String, Review> {
        // A null key, as on the first load or a refresh, falls back to the key stored at index 1.
        val startKey = params.key ?: pageKeys.keyAt(1)

        val response = try {
            if (startKey == "START") {
                teacherRestApi.retrieveStudentReview(studentId).awaitResponse()
            } else {
                // A null key here throws inside the try, so it becomes an Error result.
                teacherRestApi.retrieveStudentReview(studentId, requireNotNull(startKey)).awaitResponse()
            }
        } catch (e: Throwable) {
            return PagingSource.LoadResult.Error(e)
        }

        // An empty page means there is nothing left to load
        val nextKey = getNextCursor(response).takeUnless { response.body().isNullOrEmpty() }
        // A cursor that is already known is not stored again, and a null cursor, which ends
        // paging, is never stored.
        if (pageKeys.find(nextKey) == null && nextKey != null) {
            val page = requireNotNull(pageKeys.indexOf(startKey))

            pageKeys.keys[page] = nextKey
        }

        return try {
            // An empty body yields an empty page with a null nextKey; a null body throws in
            // requireNotNull, and the catch turns it into Error.
            PagingSource.LoadResult.Page(
                data = requireNotNull(response.body()?.map { it.toEntity() }) { "Response body is null" },
                prevKey = if (startKey == "START") null else pageKeys.keyAt(pageKeys.previousIndex(startKey)),
                nextKey = nextKey
            )
        } catch (e: Throwable) {
            PagingSource.LoadResult.Error(e)
        }
    }
}
