/*
 * Holds an authentication error: a numeric code, detail text and optional extra fields.
 */
package registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because extraData defaults to null, decoding accepts input that leaves that key out.
 */
@Serializable
@SerialName("com.tortario.qanda.data.registration.AuthErrorDto")
data class AuthErrorDto(
    val errorCode: Int,
    val detail:  String,
    val extra: String?,
    val extraData: AuthErrorExtraDataDto? = null
)
