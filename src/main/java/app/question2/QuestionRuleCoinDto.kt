/*
 * Holds two required coin amounts, read from the view_coin and hide_coin keys as Long values.
 */
package app.question2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuestionRuleCoinDto(
    @SerialName("view_coin") val viewCoin: Long,
    @SerialName("hide_coin") val hideCoin: Long,
){
    companion object
}
