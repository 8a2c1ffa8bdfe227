package registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of a login with a token kept by an older app version. */
@Serializable
@SerialName("com.tortario.qanda.data.registration.LegacyTokenRequestBodyDto")
data class LegacyTokenRequestBodyDto(
    val token: String,
)
