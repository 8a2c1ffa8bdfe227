package registration

import kotlinx.serialization.Serializable

/**
 * アカウント登録リクエストデータ
 *
 * @property signupToken サインアップトークン
 * @property termOfService 利用規約
 * @property privacyPolicy プライバシーポリシー
 * @property marketingAgreement 広告に同意するか
 * @property olderThanFourteen 年齢が14歳以上か
 * @property name 名前
 * @property phoneNumber 電話番号
 * @property serviceId サービスID
 * @property authGroups 権限グループ(fixed value)
 */
@Serializable
data class SocialSignUpRequestBodyDto(
    val signupToken: String,
    val termOfService: Boolean = true,
    val privacyPolicy: Boolean = true,
    val marketingAgreement: Boolean = true,
    val olderThanFourteen: Boolean = true,
    val name: String? = null,
    val phoneNumber: String? = null,
    val serviceId: String = "qanda",
    val authGroups: List<String>? = listOf("teachers")
) {
    /**
     * An empty companion lets extension functions be called on the class name. When decoding, any
     * field missing from the JSON takes its default shown above.
     */
    companion object
}
