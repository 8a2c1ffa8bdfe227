/*
 * Base class for Paging sources that page by a server cursor read from the Cursor-Next response
 * header. Subclasses own a PageKeys table, fill it as pages load, and expose it through
 * getPageKeys so the refresh key can be looked up.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.pagination.PageKeys
import retrofit2.Response

abstract class CursorPagingSource<K : Any, V : Any> : PagingSource<K, V>() {

    fun getNextCursor(response: Response<*>): String? {
        val nextCursor = response.headers()["Cursor-Next"]
        // A header of None in any letter case means there is no further page, and a missing header
        // also gives null.
        return if (nextCursor.equals("None", true)) null
        else nextCursor
    }

    abstract fun getPageKeys(): PageKeys

    @Suppress("UNCHECKED_CAST")
    override fun getRefreshKey(state: PagingState<K, V>): K? {
        val anchorPosition = state.anchorPosition ?: return null

        // Looks up the anchor page's prevKey in PageKeys. If that gives no key, it uses the entry
        // PageKeys places before the anchor page's nextKey.
        return (getPageKeys().keyAt(getPageKeys().indexOf(state.closestPageToPosition(anchorPosition)?.prevKey as String?))
            ?: getPageKeys().keyAt(getPageKeys().previousIndex(state.closestPageToPosition(anchorPosition)?.nextKey as String?))) as K?
    }
}
