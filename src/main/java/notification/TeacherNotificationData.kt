/*
 * Describes a teacher notification as read or written by kotlinx.serialization. Each JSON key is
 * mapped explicitly and the timestamps are kept as ISO-8601 strings. All fields except createdAt
 * have defaults, so JSON without created_at fails to decode.
 */
package notification

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("com.tortario.qanda.data.notification.TeacherNotificationDataDto")
data class TeacherNotificationDataDto(
    @kotlinx.serialization.SerialName("id")
    val id: Long = 0,
    @kotlinx.serialization.SerialName("title")
    val title: String = "",
    @kotlinx.serialization.SerialName("content")
    val content: String = "",
    @kotlinx.serialization.SerialName("link")
    val link: String? = null,
    @kotlinx.serialization.SerialName("icon")
    val icon: String? = null,
    @kotlinx.serialization.SerialName("image")
    val image: String? = null,
    @kotlinx.serialization.SerialName("big_image")
    val bigImage: String? = null,
    @kotlinx.serialization.SerialName("extras")
    val extras: NotificationExtrasDto? = null,
    @kotlinx.serialization.SerialName("action")
    var action: Int? = null,
    @kotlinx.serialization.SerialName("target")
    val target: Int? = null,
    @kotlinx.serialization.SerialName("created_at")
    @kotlinx.serialization.Serializable(with = InstantIso8601Serializer::class)
    var createdAt: Instant,
    @kotlinx.serialization.SerialName("read_at")
    @kotlinx.serialization.Serializable(with = InstantIso8601Serializer::class)
    val readAt: Instant? = null,
    @kotlinx.serialization.SerialName("count")
    var count: Int = 0,
)
