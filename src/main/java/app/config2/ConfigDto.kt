/*
 * A named config entry with an optional description, locale and string map, serialized with
 * kotlinx.serialization under a fixed serial name instead of its Kotlin class name. Equality and
 * hashing use all four fields. Null fields hash to 0, and each step multiplies the running result
 * by 31.
 */
package app.config2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.config.ConfigDto")
class ConfigDto(
    var name: String = "",
    var description: String? = null,
    var locale: String? = null,
    var config: Map<String, String>? = null
) {
    override fun toString(): String {
        return "ConfigDto(name=$name, description=$description, locale=$locale, config=$config)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigDto) return false

        val that = other

        if (name != that.name) return false
        if (description != that.description) return false
        if (locale != that.locale) return false
        if (config != that.config) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, name "a" with the other fields null gives 97, then 3007, 93217 and 2889727.
        var result = name.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (locale?.hashCode() ?: 0)
        result = 31 * result + (config?.hashCode() ?: 0)
        return result
    }
}
