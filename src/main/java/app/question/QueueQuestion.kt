/*
 * Every property has a default, so a bare instance has success false, no question and zero
 * remaining.
 */
package app.question

import java.io.Serializable

data class QueueQuestion(
    val success: Boolean = false,
    val isTargeted: Boolean = false,
    val isFirst: Boolean = false,
    val question: Question? = null,
    val remaining: Int = 0,
    val error: String? = null,
) : Serializable
