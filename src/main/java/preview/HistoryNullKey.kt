package preview

// Reads the entry at an index and gives no content type for it
class HistoryNullKey(@JvmField val items: List<*>) : (Int) -> Any? {

    /**
     * The read makes an out-of-range index throw. The null result gives every entry the same
     * content type.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
