/*
 * Request body that pairs an email address with the verification string submitted for it.
 */
package registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.registration.EmailVerifyRequestBodyDto")
data class EmailVerifyRequestBodyDto(
    val email: String,
    val verificationString: String,
)
