/*
 * Serializable id and name pair for a university, as held by Teacher.
 */
package app.model2

import java.io.Serializable

data class University(
    val id: Int,
    val name: String,
) : Serializable
