/*
 * Serializable college id and name, whose JSON keys match the property names.
 */
package data.verify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.verify.SimpleCollegeDto")
data class SimpleCollegeDto(
    var id: Int,
    var college:String
)
