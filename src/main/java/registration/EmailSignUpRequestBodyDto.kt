/*
 * Sign-up request body in which only email and password lack defaults.
 */
package registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default kotlinx Json settings, properties still equal to their defaults are left out when
 * encoding, and authGroups may be set to null.
 */
@Serializable
@SerialName("com.tortario.qanda.data.registration.EmailSignUpRequestBodyDto")
data class EmailSignUpRequestBodyDto(
    val email: String,
    val password: String,
    val termOfService: Boolean = true,
    val privacyPolicy: Boolean = true,
    val marketingAgreement: Boolean = true,
    val olderThanFourteen: Boolean = true,
    val name: String? = null,
    val phoneNumber: String? = null,
    val serviceId: String = "qanda",
    val authGroups: List<String>? = listOf("teachers"),
)
