/*
 * Serializable major id and name, whose JSON keys match the property names.
 */
package data.verify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.verify.SimpleMajorDto")
data class SimpleMajorDto(
    var id: Int,
    var major: String
)
