/*
 * Maps an integer grade to a school-level label and to a position within that level, using the
 * YearPlan chosen from the stored language. gradeIndexOf places the grade in one of the plan's
 * ranges, and both public methods branch on that index, so every call reads the preferences again.
 */
package data.repository

import app.model3.YearPlan
import app.prefs.TeacherPrefs
import app.qanda.api.GradeLabelApi
import com.tortario.qandateacher.R

class GradeLabelProvider(private val localStore: TeacherPrefs) : GradeLabelApi {

    /**
     * Index 4 and index 0 (no range matched) fall back to the same label as index 1.
     */
    override fun getGradeLabelRes(grade: Int): Int = when (gradeIndexOf(grade)) {
        1 -> R.string.grade_element
        2 -> R.string.grade_middle
        3 -> R.string.grade_high
        else -> R.string.grade_element
    }

    override fun toLocalizedGrade(grade: Int): Int {
        if (localStore.locale == "vi_VN" || localStore.isIndonesian) {
            return grade
        }
        val boundaries = getGradeBoundaries()
        // Subtracts the top of the range below. For example, with startMonth 6 and breakMonths 9,
        // grade 8 gives index 2 and becomes 8 - 6 = 2. Index 4 and unmatched grades give -1.
        return when (gradeIndexOf(grade)) {
            1 -> grade - 0
            2 -> grade - boundaries.startMonth
            3 -> grade - boundaries.breakMonths
            else -> -1
        }
    }

    private fun gradeIndexOf(grade: Int?): Int {
        val boundaries = getGradeBoundaries()
        return when (grade) {
            in 1..boundaries.startMonth -> 1
            in boundaries.startMonth + 1..boundaries.breakMonths -> 2
            in boundaries.breakMonths + 1..boundaries.endMonth -> 3
            in boundaries.endMonth + 1..boundaries.offset -> 4
            else -> 0
        }
    }

    private fun getGradeBoundaries(): YearPlan = when (localStore.language) {
        "ko" -> YearPlan.KOREAYEAR
        "en" -> YearPlan.ENGLISHYEAR
        "ja" -> YearPlan.JAPANYEAR
        "vi" -> YearPlan.VIETNAMYEAR
        "id" -> YearPlan.INDONESIAYEAR
        else -> YearPlan.KOREAYEAR
    }

}
