package registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Answer to sending a verification e-mail: whether an account uses that address. */
@Serializable
@SerialName("com.tortario.qanda.data.registration.SendVerificationEmailResponseBodyDto")
data class SendVerificationEmailResponseBodyDto(
    val exist: Boolean,
)
