/*
 * Serializable wrapper that carries a single email address as a request body.
 */
package registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.registration.EmailRequestBodyDto")
data class EmailRequestBodyDto(
    val email: String,
)
