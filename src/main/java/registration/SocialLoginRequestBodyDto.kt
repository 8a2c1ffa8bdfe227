package registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of a social login: the provider's token. */
@Serializable
@SerialName("com.tortario.qanda.data.registration.SocialLoginRequestBodyDto")
data class SocialLoginRequestBodyDto(
    val token: String,
)
