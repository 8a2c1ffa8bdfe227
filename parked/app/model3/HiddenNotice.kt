package app.model3

import java.time.Clock

/**
 * Each timestamp default is read separately, so createdAt and updatedAt can differ slightly.
 */
data class HiddenNotice(
    val id: String? = null,
    val title: String? = null,
    val content: String? = null,
    val createdAt: ls.e = ls.e(Clock.systemUTC().instant()),
    val updatedAt: ls.e = ls.e(Clock.systemUTC().instant())
)
