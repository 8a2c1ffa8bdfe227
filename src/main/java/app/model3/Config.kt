/*
 * Named settings record with optional description, locale and string-to-string map.
 */
package app.model3

data class Config(
    val name: String = "",
    val description: String? = null,
    val locale: String? = null,
    val config: Map<String, String>? = null
)
