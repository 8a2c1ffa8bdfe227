package app.model3

import java.io.Serializable
import java.time.Clock

/**
 * Java serialization of Notice also needs its ls.e fields to be serializable.
 */
data class Notice(
    val id: Int = 0,
    val title: String? = null,
    val content: String? = null,
    val createdAt: ls.e = ls.e(Clock.systemUTC().instant()),
    val important: Boolean? = null,
    val updatedAt: ls.e = ls.e(Clock.systemUTC().instant()),
) : Serializable
