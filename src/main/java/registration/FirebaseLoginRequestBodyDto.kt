package registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of a login with a Firebase (SMS) token. */
@Serializable
@SerialName("com.tortario.qanda.data.registration.FirebaseLoginRequestBodyDto")
data class FirebaseLoginRequestBodyDto(
    val token: String,
    val nickname: String,
)
