/*
 * Loads the liked students page by page. The first page uses the call without a cursor. Each later
 * page passes the cursor that the previous response returned. New cursors are recorded in the
 * shared PageKeys table so that previous and refresh keys can be found again.
 */
package app.paging

import app.model2.Student
import app.pagination.PageKeys
import com.tortario.qanda.data.accounts.StudentRestApi
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import retrofit2.awaitResponse

class LikedStudentPagingSource(
    private val studentRestApi: StudentRestApi,
) : CursorPagingSource<String, Student>() {

  private val pageKeys = PageKeys(hashMapOf(1 to "START"))

  override fun getPageKeys(): PageKeys = pageKeys

  override suspend fun load(params: LoadParams<String>): LoadResult<String, Student> {
    // With no key from Paging, the key seeded at index 1 is used. That key is START, which selects
    // the request without a cursor.
    val prevKey = params.key ?: pageKeys.keyAt(1)
    val response = try {
      val studentRes = if (prevKey == "START")
        studentRestApi.getLikedStudents()
      else
        studentRestApi.getLikedStudents(requireNotNull(prevKey))
      studentRes.awaitResponse()
    } catch (e: Throwable) {
      // A failed call returns Error before any key is stored.
      return LoadResult.Error(e)
    }

    // An empty or null body ends paging even when the header still carries a cursor.
    val nextKey =
      if (response.body().isNullOrEmpty()) null
      else getNextCursor(response)

    // Insert next key
    if (pageKeys.find(nextKey) == null && nextKey != null)
      // The cursor is written into keys at the index PageKeys reports for the current key, and
      // only if it is not already known.
      pageKeys.keys[requireNotNull(pageKeys.indexOf(prevKey))] = nextKey

    return try {
      LoadResult.Page(
        requireNotNull(response.body()?.map {
          Student(
            it.id, it.nickname, it.profileImageUrl, it.googleEmail, it.grade
          )
        }),
        if (prevKey == "START") null
        else pageKeys.keyAt(pageKeys.previousIndex(prevKey)),
        nextKey
      )
    } catch (e: Throwable) {
      LoadResult.Error(e)
    }
  }
}
