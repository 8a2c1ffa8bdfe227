package app.qanda.api

/** The subject ids the teacher last saved for targeted questions, kept on the device. */
interface TargetSubjectFilterRepository {
    fun saveTargetSubjectFilter(ids: List<Int>)
    fun loadTargetSubjectFilter(): List<Int>
}
