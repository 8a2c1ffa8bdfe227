/*
 * Suspending lookups of universities, a university's colleges, and majors for a nullable
 * majorMidId.
 */
package app.school

import app.verify.model.CollegeItem
import app.verify.model.MajorItem
import app.verify.model.UniversityItem

interface SchoolListApi {
    suspend fun getUnivList(): List<UniversityItem>

    suspend fun getCollegeList(univId: String): List<CollegeItem>

    suspend fun getMajorList(majorMidId: Int?): List<MajorItem>
}
