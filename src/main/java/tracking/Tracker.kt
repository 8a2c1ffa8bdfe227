package tracking

/** An analytics back end; each one overrides the calls it supports, the others do nothing. */
abstract class Tracker {
    open fun trackEvent(event: AdjustEvent2, params: Map<String, String>) {}
    open fun logEvent(eventName: String, vararg pairs: Pair<String, Any?>) {}
    open fun logEventWithParams(eventName: String, params: Map<String, Any?>) {}
    open fun setUserId(userId: String) {}
    open fun setLocale(value: String) {}
}
