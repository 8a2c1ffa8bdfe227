/*
 * Extra data attached to an authentication error, holding one string field, signedUp.
 */
package registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.registration.AuthErrorExtraDataDto")
data class AuthErrorExtraDataDto(
    val signedUp: String
)
