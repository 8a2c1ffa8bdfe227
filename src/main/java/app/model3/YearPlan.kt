/*
 * Each plan carries a start month, end month and offset.
 */
package app.model3

enum class YearPlan(val startMonth: Int, val endMonth: Int, val offset: Int) {
    KOREAYEAR(6, 12, 0),
    JAPANYEAR(6, 12, 0),
    ENGLISHYEAR(6, 13, 15),
    VIETNAMYEAR(5, 12, 0),
    INDONESIAYEAR(6, 12, 0);

    /**
     * Identical for every constant; not set per plan.
     */
    val breakMonths: Int = 9
}
