/*
 * Like Notice, but without the importance flag and without implementing Serializable.
 */
package app.model3

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

data class PopupNotice(
    val id: Int = 0,
    val title: String? = null,
    val content: String? = null,
    val createdAt: Instant = Clock.System.now(),
    val updatedAt: Instant = Clock.System.now()
)
