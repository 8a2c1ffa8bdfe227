/*
 * Serializable option tree: entries nest through choices, and only name has no default, so input
 * lacking it fails to decode.
 */
package app.question2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.question.PickQuestionDto")
data class PickQuestionDto(
  var type: String? = null,
  var id: Int = 0,
  var name: String,
  @SerialName("allowed")
  var isAllowed: Boolean = false,
  @SerialName("picker_title")
  var pickerTitle: String? = null,
  var choices: List<PickQuestionDto>? = null
)
