/*
 * Collects optional profile fields and flattens them through toMap into a string map. Only
 * non-null fields become entries, each under a snake_case key. Every constructor parameter is
 * nullable and defaults to null, so a caller can set any subset of them. equals and hashCode cover
 * the same twelve fields, which keeps the two consistent with each other.
 */
package app.model2

/**
 * 서버로 전송할 사용자 프로필 데이터 클래스
 *
 * @constructor [SendableProfile]을 생성한다.
 * @param nickname 닉네임
 * @param profileImageKey 프로필 이미지 키
 * @param selfIntro 자기소개
 * @param lastName 성
 * @param firstName 이름
 * @param email 이메일
 * @param majorId 전공 ID
 * @param admissionYear 입학년도
 */
class SendableProfile(
    val nickname: String? = null,
    var profileImageKey: String? = null,
    val selfIntro: String? = null,
    val lastName: String? = null,
    val firstName: String? = null,
    val email: String? = null,
    val majorId: Int? = null,
    val admissionYear: String? = null,
) {
    private val major: String? = null
    private val school: Int? = null
    private val university: Int? = null
    /**
     * Mutable and declared outside the constructor, so it must be assigned after construction to
     * show up in toMap, equals and hashCode.
     */
    var otherProfileImageKeys: String? = null
    /**
     * Builds a fresh map on each call. A profile whose fields are all null yields an empty map.
     * Int fields are sent as decimal strings, so majorId 12 becomes "12".
     */
    fun toMap(): HashMap<String, String> {
        val map = hashMapOf<String, String>()
        profileImageKey?.let { map["profile_image_key"] = it }
        nickname?.let { map["nickname"] = it }
        major?.let { map["major"] = it }
        school?.let { map["school"] = it.toString() }
        selfIntro?.let { map["self_intro"] = it }
        university?.let { map["university"] = it.toString() }
        otherProfileImageKeys?.let { map["other_profile_image_keys"] = it }
        // lastName and firstName are sent under the keys family_name and given_name, not under
        // their property names.
        lastName?.let { map["family_name"] = it }
        firstName?.let { map["given_name"] = it }
        email?.let { map["email"] = it }
        majorId?.let { map["major_id"] = it.toString() }
        admissionYear?.let { map["admission_year"] = it }
        return map
    }

    /**
     * [SendableProfile] 객체의 문자열 표현을 반환한다.
     *
     * @return [SendableProfile] 객체의 문자열 표현
     */
    override fun toString(): String {
        return "SendableProfile(nickname=$nickname, profileImageKey=$profileImageKey, otherProfileImageKeys=${otherProfileImageKeys}, school=$school, university=$university, selfIntro=$selfIntro, major=$major, lastName=$lastName, firstName=$firstName, email=$email, majorId=$majorId, addmissionYear=$admissionYear)"
    }

    /**
     * [SendableProfile] 객체의 동일성을 확인한다.
     *
     * @param other 동일성을 비교할 다른 [SendableProfile] 객체
     * @return 동일성 여부
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Kotlin classes are final by default, so this check only lets SendableProfile instances
        // through.
        if (other !is SendableProfile) return false

        if (nickname != other.nickname) return false
        if (profileImageKey != other.profileImageKey) return false
        if (otherProfileImageKeys != other.otherProfileImageKeys) return false
        if (school != other.school) return false
        if (university != other.university) return false
        if (selfIntro != other.selfIntro) return false
        if (major != other.major) return false
        if (lastName != other.lastName) return false
        if (firstName != other.firstName) return false
        if (email != other.email) return false
        if (majorId != other.majorId) return false
        if (admissionYear != other.admissionYear) return false

        return true
    }

    /**
     * [SendableProfile] 객체의 해시코드를 반환한다.
     *
     * @return [SendableProfile] 객체의 해시코드
     */
    override fun hashCode(): Int {
        // Null fields add 0. Each step multiplies the running total by 31 before adding, so field
        // order changes the result.
        var result = nickname?.hashCode() ?: 0
        result = 31 * result + (profileImageKey?.hashCode() ?: 0)
        result = 31 * result + (otherProfileImageKeys?.hashCode() ?: 0)
        result = 31 * result + (school?.hashCode() ?: 0)
        result = 31 * result + (university?.hashCode() ?: 0)
        result = 31 * result + (selfIntro?.hashCode() ?: 0)
        result = 31 * result + (major?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (majorId?.hashCode() ?: 0)
        result = 31 * result + (admissionYear?.hashCode() ?: 0)
        return result
    }

}
