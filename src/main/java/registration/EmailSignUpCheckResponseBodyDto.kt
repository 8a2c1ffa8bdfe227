/*
 * Decoded sign-up check reply: whether the email exists, plus optional, nullable detail text.
 */
package registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.registration.EmailSignUpCheckResponseBodyDto")
data class EmailSignUpCheckResponseBodyDto(
    val exist: Boolean,
    val detail: String?,
)
