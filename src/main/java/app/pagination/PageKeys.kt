package app.pagination

/** Cursor of each page number; page 1 holds the "START" sentinel. */
class PageKeys(val keys: HashMap<Int, String>) {
    fun keyAt(page: Int?): String? = keys[page]

    /** The page number that follows the page of [key]. */
    fun indexOf(key: String?): Int? = keys.entries.firstOrNull { it.value == key }?.key?.plus(1)

    /** The page number before the page of [key]. */
    fun previousIndex(key: String?): Int? = keys.entries.firstOrNull { it.value == key }?.key?.minus(1)

    fun find(key: String?): String? = keys.values.firstOrNull { it == key }
}
