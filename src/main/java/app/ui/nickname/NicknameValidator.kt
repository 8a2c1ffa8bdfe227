package app.ui.nickname

/** The nickname rules of the profile edit: 2 to MAX_LENGTH characters, letters and digits only. */
object NicknameValidator {
    const val MAX_LENGTH = 12

    val nicknameRegex = Regex("^[\\p{L}\\p{N}]+$")

    fun isValidLength(nickname: String) = nickname.length in 2..MAX_LENGTH

    fun isValidCharacter(nickname: String) = nicknameRegex.matches(nickname)

    fun isValid(nickname: String) = isValidLength(nickname)
}
