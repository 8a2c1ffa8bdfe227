/*
 * Implements TeacherQuestionApi on top of QuestionRestApi and maps its responses into domain
 * types. Only the coin lookup reads local state, taking the user id from MePrefs before calling
 * the API. The other calls pass their arguments straight through, except that the subject picker
 * ids are joined into one comma-separated string.
 */
package app.repository

import app.prefs.MePrefs
import app.qanda.api.TeacherQuestionApi
import app.question.PickQuestion
import app.question.PickQuestionCoin
import app.question.Question
import app.question2.PickQuestionDto
import com.tortario.qanda.data.network.QuestionRestApi

class QuestionRepositoryImpl(
    private val questionApi: QuestionRestApi,
    private val mePreference: MePrefs
) :
    TeacherQuestionApi {


    override suspend fun getTargetQuestionCoin(): PickQuestionCoin {
        // A missing id falls back to 0, and that 0 is sent to the API as is.
        val userId = mePreference.prefs.getInt("id", 0)

        // A null response gives a PickQuestionCoin built with its default arguments rather than an
        // error.
        return questionApi.getTargetQuestionCoin(userId)?.let {
            PickQuestionCoin(
                coin = it.coin,
                id = it.id,
                languageCode = it.languageCode,
                teacherProfile = it.teacherProfile
            )
        } ?: PickQuestionCoin()
    }

    override suspend fun targetEnableSubjectPicker(): List<PickQuestion> {
        return questionApi.getTargetEnableSubjectPicker().map { it.asDomain() }
    }

    override suspend fun setTargetEnableSubjectPicker(targetIds: List<Int>) {
        // For example, ids [3, 7] are sent as the single string "3,7".
        questionApi.setTargetEnableSubjectPicker(targetIds.joinToString(","))
    }

    override suspend fun setTargetQuestionCoin(coinState: HashMap<String, Int>) {
        questionApi.setTargetQuestionCoin(coinState)
    }

    override suspend fun getTeacherQuestion(questionId: Long): Question {
        return questionApi.getTeacherQuestion(questionId).asDomain()
    }

    override suspend fun scrapTeacherQuestion(questionId: Long) {
        questionApi.scrapTeacherQuestion(questionId)
    }

    override suspend fun unscrapTeacherQuestion(questionId: Long) {
        questionApi.unScrapTeacherQuestion(questionId)
    }

}

/**
 * Each choice is mapped with its own asDomain, and a null choices list stays null.
 */
private fun PickQuestionDto.asDomain(): PickQuestion = PickQuestion(type, id, name, isAllowed, pickerTitle, choices?.map { it.asDomain() })
