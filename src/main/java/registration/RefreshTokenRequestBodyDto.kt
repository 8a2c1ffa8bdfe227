package registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of the token refresh. */
@Serializable
@SerialName("com.tortario.qanda.data.registration.RefreshTokenRequestBodyDto")
data class RefreshTokenRequestBodyDto(
    val refreshToken: String,
)
