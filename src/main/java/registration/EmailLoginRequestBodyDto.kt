/*
 * Request body for email login, serialized from an email and password pair.
 */
package registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.registration.EmailLoginRequestBodyDto")
data class EmailLoginRequestBodyDto(
    val email: String,
    val password: String
)
