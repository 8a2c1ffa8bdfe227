/*
 * Holds a teacher's university ID-card verification state, with a nullable rejection flag and
 * image key.
 */
package app.model2

data class TeacherUniversityIdCardVerified(
    val major: String?,
    val university: University?,
    val isUniversityVerified: Boolean,
    val isRejected: Boolean?,
    val imageKey: String?,
)
