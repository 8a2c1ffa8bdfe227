package app.api

/** Whether a tooltip, by key, is still to be shown. */
interface TooltipRepository {
    suspend fun shouldShow(key: String): Boolean
}
