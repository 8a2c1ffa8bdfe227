/*
 * Plain data holder for a student record; every field except id may be null.
 */
package app.model2

data class Student(
    val id: Long,
    val nickname: String?,
    val profileImageUrl: String?,
    val googleEmail: String?,
    val grade: Int?
)
