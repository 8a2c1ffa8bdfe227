/*
 * Mutable university id and name, defaulting to zero and empty.
 */
package accounts.dto

data class CachedUniversity(
    var id: Int = 0,

    var name: String = ""
)
