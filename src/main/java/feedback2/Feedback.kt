/*
 * An immutable, Serializable record of one feedback entry, holding its text, image keys, creation
 * time and a nullable category.
 */
package feedback2

import java.io.Serializable
import chat.time.ChatTimestamp

data class Feedback(
    val id                  : Int,
    val author              : Int,
    val category            : FeedbackCategory?,
    val content             : String,
    val imageKeys           : List<String>,
    val createdAt           : ChatTimestamp
) : Serializable {
}
