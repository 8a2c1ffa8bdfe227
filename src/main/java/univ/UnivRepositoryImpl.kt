/*
 * Implements SchoolListApi by fetching each list from SimpleUnivRestApi and mapping every entry to
 * the picker's item type. Order and count are kept.
 */
package univ

import app.school.SchoolListApi
import app.verify.model.CollegeItem
import app.verify.model.MajorItem
import app.verify.model.UniversityItem
import com.tortario.qandateacher.verify.data.api.SimpleUnivRestApi

/** The school picker's lists, read from the server and mapped to the picker's items. */
class UnivRepositoryImpl(private val univApi: SimpleUnivRestApi) : SchoolListApi {
    override suspend fun getUnivList() =
        univApi.getUnivList().map { UniversityItem(it.id, it.university, it.hasCollege) }

    override suspend fun getCollegeList(univId: String) =
        univApi.getCollegeList(univId).map { CollegeItem(it.id, it.college) }

    /**
     * majorMidId is passed through as given, including null.
     */
    override suspend fun getMajorList(majorMidId: Int?) =
        univApi.getMajorList(majorMidId).map { MajorItem(it.id, it.major) }
}
