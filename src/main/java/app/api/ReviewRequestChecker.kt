package app.api

/** Decides from the reward counters whether to ask for a store review. */
interface ReviewRequestChecker {
    fun shouldRequestReview(): Boolean
}
