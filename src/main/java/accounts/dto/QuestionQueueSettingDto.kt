/*
 * Carries a coin count and a targeted-question flag, each bound to a snake_case JSON key.
 */
package accounts.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuestionQueueSettingDto(
    @SerialName("curricular_coin")
    val curricularCoin: Int,
    @SerialName("receive_targeted_question")
    val receiveTargetedQuestion: Boolean
)
