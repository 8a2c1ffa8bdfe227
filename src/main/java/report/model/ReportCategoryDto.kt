/*
 * Serializable report category: a numeric id with its display title, nested in ReportDto.
 */
package report.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.report.ReportCategoryDto")
data class ReportCategoryDto(
    val id: Int,
    val title: String
)
