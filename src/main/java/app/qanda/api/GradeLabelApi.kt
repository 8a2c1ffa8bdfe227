package app.qanda.api

/** A student's grade as the label resource of its school band and the year within that band. */
interface GradeLabelApi {
    fun getGradeLabelRes(grade: Int): Int
    fun toLocalizedGrade(grade: Int): Int
}
