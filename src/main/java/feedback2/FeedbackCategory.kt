/*
 * A Serializable category with a numeric id, a nullable key and a title.
 */
package feedback2

import java.io.Serializable

data class FeedbackCategory(
    val id                  : Int,
    val key                 : String?,
    val title               : String
):Serializable {
}
