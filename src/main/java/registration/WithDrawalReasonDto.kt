package registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 退会理由
 *
 * @property id 退会理由ID
 * @property withdrawalReason   退会理由の選択肢(UIには表示しない)
 *
 * @constructor [WithDrawalReasonDto]のコンストラクタ
 */
@Serializable
data class WithDrawalReasonDto(

    @SerialName("id")
    var id: Int = 0,

    @SerialName("withdrawal_reason")
    var withdrawalReason: String? = null,

) {
    /**
     * An empty companion allows extensions. Absent JSON keys decode as id 0 and a null reason.
     */
    companion object
}
