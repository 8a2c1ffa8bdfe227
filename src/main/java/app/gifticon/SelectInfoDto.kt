/*
 * Models a closed set of selectable options (country, ID card, account, bank, currency) as
 * subtypes of one sealed parent, so kotlinx.serialization can encode and decode them
 * polymorphically. Every property has a default, so input that omits a field still decodes.
 */
package app.gifticon

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a value is encoded through the parent type, the serial names below tell the subtypes apart,
 * so renaming any of them stops already encoded values from decoding.
 */
@Serializable
@SerialName("com.tortario.qanda.data.shop.SelectInfoDto")
sealed class SelectInfoDto {
    @Serializable
    @SerialName("com.tortario.qanda.data.shop.SelectInfoDto.CountryDto")
    data class CountryDto(
        @SerialName("name")
        val name: String = "",
        @SerialName("code")
        val code: String = ""
    ) : SelectInfoDto()

    @Serializable
    @SerialName("com.tortario.qanda.data.shop.SelectInfoDto.IdCardDto")
    data class IdCardDto(
        @SerialName("name")
        val name: String = ""
    ) : SelectInfoDto()

    @Serializable
    @SerialName("com.tortario.qanda.data.shop.SelectInfoDto.AccountDto")
    data class AccountDto(
        @SerialName("name")
        val name: String = ""
    ) : SelectInfoDto()

    /**
     * An absent id decodes as -1 rather than 0.
     */
    @Serializable
    @SerialName("com.tortario.qanda.data.shop.SelectInfoDto.BankDto")
    data class BankDto(
        @SerialName("id")
        val id: Int = -1,
        @SerialName("name")
        val name: String = "",
        @SerialName("popular")
        val popular: Boolean = false,
        @SerialName("swift_code")
        val swiftCode: String = ""
    ) : SelectInfoDto()

    /**
     * In Kotlin, default is an ordinary identifier, not a keyword, so this property name needs no
     * backticks.
     */
    @Serializable
    @SerialName("com.tortario.qanda.data.shop.SelectInfoDto.CurrencyDto")
    data class CurrencyDto(
        @SerialName("id")
        val id: Int = -1,
        @SerialName("name")
        val name: String = "",
        @SerialName("description")
        val description: String = "",
        @SerialName("default")
        val default: Boolean = false
    ) : SelectInfoDto()
}
