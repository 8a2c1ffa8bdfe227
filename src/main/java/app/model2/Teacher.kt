/*
 * Data holder for a teacher profile that computes universityMajor once, at construction. With a
 * university named "A" and a null major, the format gives "A " and trim leaves "A"; with both null
 * the result is an empty string.
 */
package app.model2

data class Teacher(
    val id: Int,
    val nickname: String?,
    val profileImageUrl: String?,
    val otherProfileImageKeys: List<String>?,
    val googleEmail: String?,
    val email: String?,
    val major: String?,
    val selfIntro: String?,
    val university: University?,
    val qandaUniqueId: String?
) {
    // "<university name> <major>", trimmed
    val universityMajor: String = "%s %s".format(university?.name ?: "", major ?: "").trim()
}
