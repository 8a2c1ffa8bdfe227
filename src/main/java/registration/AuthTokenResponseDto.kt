/*
 * Token pair returned after authentication, with an integer expiresIn; decoding needs all three
 * keys, since none has a default.
 */
package registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.registration.AuthTokenResponseDto")
data class AuthTokenResponseDto(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Int
)
