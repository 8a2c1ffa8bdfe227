package app.model3

import java.time.Clock

/**
 * Like Notice but with no important flag and not Serializable.
 */
data class PopupNotice(
    val id: Int = 0,
    val title: String? = null,
    val content: String? = null,
    val createdAt: ls.e = ls.e(Clock.systemUTC().instant()),
    val updatedAt: ls.e = ls.e(Clock.systemUTC().instant())
)
