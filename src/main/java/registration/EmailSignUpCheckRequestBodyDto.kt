/*
 * Serializable request body carrying the email address whose sign-up status is checked.
 */
package registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.registration.EmailSignUpCheckRequestBodyDto")
data class EmailSignUpCheckRequestBodyDto(
    val email: String,
)
