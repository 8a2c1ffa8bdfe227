/*
 * Implements SchoolQueryApi over TeacherRestApi. fetchSchoolOptions maps the verify-info response
 * into SimpleVerify, including its nested university and card-image parts. submitSchoolQuery
 * forwards the map unchanged and returns whatever the API returns.
 */
package univ

import app.model3.SimpleVerify
import app.model3.VerifyCardImage
import app.model3.VerifyUniversity
import app.school.SchoolQueryApi
import com.tortario.qanda.data.accounts.TeacherRestApi

/** The teacher's verification request: read what was sent, send the image keys. */
class TeacherVerifyRepositoryImpl(private val teacherApi: TeacherRestApi) : SchoolQueryApi {
    override suspend fun fetchSchoolOptions() = teacherApi.getVerifyInfo().run {
        SimpleVerify(
            isUniversityVerified, isRejected,
            verifyUniversity?.run { VerifyUniversity(id, name, college, major, majorId, admissionYear) },
            verifyCardImage?.run { VerifyCardImage(studentCardImage, idCardImage, certImage, locale) },
            profileImageUrl, profileImageKey, familyName, givenName, nickName, selfIntro, email, id,
        )
    }

    override suspend fun submitSchoolQuery(params: Map<String, String>) = teacherApi.updateVerifyData(params)
}
