package notification

import app.notification.NotificationSelection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationUnreadCheckDto(@SerialName("unread_check") val unreadCheck: Boolean = false)

/** The body of the selected_read and selected_delete calls. */
@Serializable
data class NotificationSelectionDto(
    @SerialName("all_select") val allSelect: Boolean,
    @SerialName("state") val state: List<State>,
) {
    @Serializable
    data class State(@SerialName("id") val id: Long, @SerialName("checked") val checked: Boolean)
}

/** A notification's extras; the screens read none of them. */
@Serializable
class NotificationExtrasDto

fun NotificationSelection.toDto() = NotificationSelectionDto(allSelect, state.map { NotificationSelectionDto.State(it.id, it.checked) })
