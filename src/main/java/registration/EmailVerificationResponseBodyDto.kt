/*
 * Decoded verification reply whose isValid flag reports whether the submitted verification passed.
 */
package registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.registration.EmailVerificationResponseBodyDto")
data class EmailVerificationResponseBodyDto(
    val isValid: Boolean
)
