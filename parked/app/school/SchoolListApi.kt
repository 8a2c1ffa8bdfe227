package app.school

interface SchoolListApi {
    suspend fun getUnivList(): UnivSelectOptionResult

    suspend fun getCollegeList(univId: String): CollegeSelectOptionResult

    /**
     * Null is accepted as the major id.
     */
    suspend fun getMajorList(majorMidId: Int?): MajorSelectOptionResult
}
