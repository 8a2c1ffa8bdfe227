/*
 * Serializable university entry with its name, a has_colleges flag and an optional id.
 */
package data.verify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id defaults to null when its key is absent.
 */
@Serializable
@SerialName("com.tortario.qanda.data.verify.SimpleUniversityDto")
data class SimpleUniversityDto(
    @SerialName("university")
    var university: String,
    @SerialName("has_colleges")
    var hasCollege: Boolean,
    @SerialName("id")
    var id: Int? = null
)
