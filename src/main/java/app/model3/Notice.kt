/*
 * Serializable notice with an integer id defaulting to 0, a nullable importance flag, and
 * timestamps defaulting to construction time.
 */
package app.model3

import java.io.Serializable
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

data class Notice(
    val id: Int = 0,
    val title: String? = null,
    val content: String? = null,
    val createdAt: Instant = Clock.System.now(),
    val important: Boolean? = null,
    val updatedAt: Instant = Clock.System.now(),
) : Serializable
