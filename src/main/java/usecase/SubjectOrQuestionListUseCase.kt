/*
 * Depending on the constructor used, returns either whether the targeted-question subject picker
 * is enabled or the saved target subject filter. The result is Any, so callers must cast it.
 */
package usecase

import app.qanda.api.TargetSubjectFilterRepository as SubjectRepository
import app.qanda.api.TeacherQuestionApi
import base.NoArgUseCase

class SubjectOrQuestionListUseCase private constructor(
    private val kind: Int,
    private val repository: Any,
) : NoArgUseCase<Any>() {

    constructor(questionRepository: TeacherQuestionApi) : this(0, questionRepository)

    constructor(subjectRepository: SubjectRepository) : this(1, subjectRepository)

    override suspend fun execute(): Any {
        // kind 0 is set only by the TeacherQuestionApi constructor, so each cast matches the
        // stored repository.
        return if (kind == 0) {
            (repository as TeacherQuestionApi).targetEnableSubjectPicker()
        } else {
            (repository as SubjectRepository).loadTargetSubjectFilter()
        }
    }
}
