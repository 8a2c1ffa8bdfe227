/*
 * Notice with a nullable string id; each timestamp default reads the system clock separately at
 * construction.
 */
package app.model3

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

data class HiddenNotice(
    val id: String? = null,
    val title: String? = null,
    val content: String? = null,
    val createdAt: Instant = Clock.System.now(),
    val updatedAt: Instant = Clock.System.now()
)
