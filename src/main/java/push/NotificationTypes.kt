package push

/**
 * Push action ids that change local state before (or instead of) a notification. The tree names
 * only 1203 (an accepted answer, counted as a reward) among the cache-clearing ids; the lists hold
 * the action groups the notification settings name.
 */
object NotificationTypes {
    /** Account changes: the session is cleared. */
    val SESSION_CLEAR_TYPES = intArrayOf()

    /** Answer results (1202, 1203): the teacher's cached data is stale. */
    val CACHE_CLEAR_TYPES = intArrayOf(1202, 1203)
}
