/*
 * Request body for password recovery, combining the email, a verification string and a password.
 */
package registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.registration.EmailPasswordRecoveryRequestBodyDto")
data class EmailPasswordRecoveryRequestBodyDto(
    val email: String,
    val verificationString: String,
    val password: String
)
