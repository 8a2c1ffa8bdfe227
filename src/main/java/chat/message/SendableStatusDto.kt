/*
 * Internal serializable pair of flags for whether the sender is active and typing.
 */
package chat.message

import kotlinx.serialization.Serializable

@Serializable
internal data class SendableStatusDto(
    val active: Boolean,
    val typing: Boolean
)
