/*
 * Java-serializable id and title pair, so a Report holding it can itself be Java-serialized.
 */
package report

import java.io.Serializable

data class ReportCategory(
    val id: Int,
    val title: String
) : Serializable
