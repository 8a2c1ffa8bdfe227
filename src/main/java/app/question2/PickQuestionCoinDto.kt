/*
 * Holds one coin record for kotlinx.serialization; every property has a default, so input missing
 * any key still decodes.
 */
package app.question2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.question.PickQuestionCoinDto")
data class PickQuestionCoinDto(
  var coin: Int? = null,
  var id: Int = 0,

  @SerialName("language_code")
  var languageCode: String? = null,
  @SerialName("teacher_profile")
  var teacherProfile: Int? = null
)
