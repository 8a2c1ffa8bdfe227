/*
 * Every property has a default, so an instance can be built with no arguments.
 */
package app.question

data class PickQuestionCoin(
    val coin: Int? = null,
    val id: Int = 0,
    val languageCode: String? = null,
    val teacherProfile: Int? = null
)
