package validation

/** The nickname rules step 3 checks while typing. */
object NicknameRules {
    /** Letters and digits only. */
    val characterPattern = Regex("^[\\p{L}\\p{N}]+$")

    /** At least two letters. */
    fun hasMinLetters(nickname: String) = nickname.count { it.isLetter() } >= 2
}
