/*
 * Result of a password recovery request, carrying one Boolean flag named changed.
 */
package registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.registration.EmailPasswordRecoveryDto")
data class EmailPasswordRecoveryDto(
    val changed : Boolean
)
