/*
 * Records one withdrawal as a ModelBase subclass. Only id is required, and the other thirty fields
 * default to null, so callers can pass by name just the fields a record needs. Bank, currency and
 * country reuse the Option types, while amounts, dates and codes stay plain strings. As a data
 * class, its equality and hashCode compare all thirty-one properties, including the nested Option
 * values.
 */
package app.model

data class WithdrawalHistory(
    val id: String,
    val name: String? = null,
    val coin: String? = null,
    val amount: String? = null,
    val createdAt: String? = null,
    val paypalAccount: String? = null,
    val url: String? = null,
    val type: String? = null,
    val email: String? = null,
    val bank: Option.Bank? = null,
    val krBank: String? = null,
    val currency: Option.Currency? = null,
    val birth: String? = null,
    val phoneNumber: String? = null,
    val accountType: String? = null,
    val accountNumber: String? = null,
    val country: Option.Country? = null,
    val address: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zipCode: String? = null,
    val ifscCode: String? = null,
    val swiftCode: String? = null,
    val abaCode: String? = null,
    val ibanCode: String? = null,
    val clabeCode: String? = null,
    val rutCode: String? = null,
    val taxId: String? = null,
    val idCardType: String? = null,
    val cciCode: String? = null,
    val idCardCode: String? = null,
) : ModelBase()
