package app.paging

import app.pagination.PageKeys
import fu.u_2
import k4.v1_2
import k4.w1_2

abstract class CursorPagingSource<K : Any, V : Any> : v1_2<K, V>() {

    fun getNextCursor(response: u_2<*>): String? {
        val nextCursor = response.a.f.e("Cursor-Next")
        // A "None" header in any letter case means no further page and yields null.
        return if (nextCursor.equals("None", true)) null
        else nextCursor
    }

    abstract fun getPageKeys(): PageKeys

    @Suppress("UNCHECKED_CAST")
    override fun b(state: w1_2<K, V>): K? {
        val anchorPosition = state.b ?: return null

        // Looks up b's key first, and falls back to the key before c's.
        return (getPageKeys().keyAt(getPageKeys().indexOf(state.a(anchorPosition)?.b))
            ?: getPageKeys().keyAt(getPageKeys().previousIndex(state.a(anchorPosition)?.c))) as K?
    }
}
