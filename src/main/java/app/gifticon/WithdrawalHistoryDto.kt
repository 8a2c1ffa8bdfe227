package app.gifticon

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One withdrawal of the teacher's coins, with the payout details the teacher gave. */
@Serializable
@SerialName("com.tortario.qanda.data.shop.WithdrawalHistoryDto")
data class WithdrawalHistoryDto(
    val id: String,
    val type: String? = null,
    val coin: String? = null,
    val amount: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("paypal_account") val paypalAccount: String? = null,
    val url: String? = null,
    val name: String? = null,
    val email: String? = null,
    val bank: SelectInfoDto.BankDto? = null,
    @SerialName("kr_bank") val krBank: String? = null,
    val currency: SelectInfoDto.CurrencyDto? = null,
    val birth: String? = null,
    @SerialName("phone_number") val phoneNumber: String? = null,
    @SerialName("account_type") val accountType: String? = null,
    @SerialName("account_number") val accountNumber: String? = null,
    val country: SelectInfoDto.CountryDto? = null,
    val address: String? = null,
    val city: String? = null,
    val state: String? = null,
    @SerialName("zip_code") val zipCode: String? = null,
    @SerialName("ifsc_code") val ifscCode: String? = null,
    @SerialName("swift_code") val swiftCode: String? = null,
    @SerialName("aba_code") val abaCode: String? = null,
    @SerialName("iban_code") val ibanCode: String? = null,
    @SerialName("clabe_code") val clabeCode: String? = null,
    @SerialName("rut_code") val rutCode: String? = null,
    @SerialName("tax_id") val taxId: String? = null,
    @SerialName("id_card_type") val idCardType: String? = null,
    @SerialName("cci_code") val cciCode: String? = null,
    @SerialName("id_card_code") val idCardCode: String? = null,
)
