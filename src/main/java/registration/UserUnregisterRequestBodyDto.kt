/*
 * Holds one required withdrawal-reason string as a kotlinx-serializable request body.
 */
package registration

import kotlinx.serialization.Serializable

/**
 * 登録解除リクエストデータ
 *
 * @property withdrawalReasons 退会理由
 */
@Serializable
data class UserUnregisterRequestBodyDto(
    val withdrawalReasons: String
) {
    companion object
}
